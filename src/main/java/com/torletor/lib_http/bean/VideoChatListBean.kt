/*
 * Plain data holders for a chat list, an optional grant per chat and an accept result; every
 * property has a default, so each class can be built without arguments.
 */
package com.torletor.lib_http.bean

/**
 * The list defaults to empty, not null.
 */
data class VideoChatListBean(
    var list: List<ChatInfoBean> = ArrayList()
) {
    /**
     * matchGrant stays null unless given.
     */
    data class ChatInfoBean(
        var uid: String = "",//用户uid
        var sex: String = "",//用户性别
        var age: Int = 0,//用户年龄
        var avatar: String = "",//用户头像地址
        var msg: String = "",//上次聊天内容
        var realType: String = "",//真实类型
        var userName: String = "",//用户名称
        var callType: String = "",//最后通信类型
        var status: Int = 0,//通信状态
        var reason: String = "",//通信结束原因
        var totalTime: Int = 0,//通信时长
        var createTime: String = "",//通信时间
        var online: Int = 0,//用户状态
        var text: String = "",//相关描述文案
        var notes: String = "",
        var matchGrant: MatchGrant? = null
    )

    /**
     * Read-only; times are in milliseconds except sourceStartSeconds, and callType is an Int here
     * but a String in ChatInfoBean.
     */
    data class MatchGrant(
        val kind: String = "",
        val eventId: String = "",
        val sourceId: String = "",
        val sourceStartSeconds: Long = 0L,
        val actorUid: Long = 0L,
        val ownerUid: Long = 0L,
        val deviceId: String = "",
        val callType: Int = 0,
        val createdAtMillis: Long = 0L,
        val expiresAtMillis: Long = 0L,
        val serverTimeMillis: Long = 0L
    )

    /**
     * Repeats eventId, sourceId, ownerUid and deviceId from MatchGrant with the same types.
     */
    data class GrabAcceptResult(
        val eventId: String = "",
        val sourceId: String = "",
        val ownerUid: Long = 0L,
        val deviceId: String = "",
        val acceptedUntilMillis: Long = 0L,
        val serverTimeMillis: Long = 0L
    )
}
