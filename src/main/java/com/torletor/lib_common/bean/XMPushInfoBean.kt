/*
 * Turns a push JSON string into a wrapper holding one Entity of string fields, using Gson; empty
 * input or any parse exception gives a new default instance.
 */
package com.torletor.lib_common.bean

import android.text.TextUtils

import com.google.gson.Gson

class XMPushInfoBean(
    var entity: Entity = Entity()

) {
    companion object {
        //解析推送 JSON，为空或失败时返回默认对象
        fun convert(info: String): XMPushInfoBean {
            return if (TextUtils.isEmpty(info)) {
                XMPushInfoBean()
            } else try {
                val gson = Gson()
                val bean = gson.fromJson(info, XMPushInfoBean::class.java)
                bean
            } catch (e: Exception) {
                // Malformed JSON ends up here, so callers get defaults instead of the exception.
                XMPushInfoBean()
            }
        }

    }

    data class Entity(
        var action: String = "",
        var chatType: String = "",
        var content: String = "",
        var faceUrl: String = "",
        var nickname: String = "",

        var sendTime: String = "",
        var sender: String = "",
        var version: String = "")
}
