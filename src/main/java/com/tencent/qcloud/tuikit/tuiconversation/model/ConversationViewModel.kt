/*
 * Sends a friend remark update through the repository in the base view model's coroutine scope and
 * routes the outcome by status code.
 */
package com.tencent.qcloud.tuikit.tuiconversation.model

import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CommonDataCallback
import com.tencent.qcloud.tuikit.tuiconversation.repository.ConversationRepository
import kotlinx.coroutines.launch

class ConversationViewModel : BaseViewModel() {
    private val repository = ConversationRepository()

    /**
     * 设置/更新备注
     * @param toUid 好友的用户id
     * @param notes 备注信息
     */
    fun setNotes(toUid: String, notes: String, callback: CommonDataCallback) {
        val map = hashMapOf<String, Any>()
        map["toUid"] = toUid
        map["notes"] = notes
        scope.launch {
            val set = repository.setNotes(map)
            val data = set.first
            val err = set.second
            // Only 200 and 209 reach the callback; for 400 and any other code the caller hears
            // nothing and a toast is shown instead.
            when (err.statusCode) {
                200 -> callback.onCommonCb(data)
                209 -> callback.onCommonFailure(err.statusCode)
                400 -> { //400错误，提示重新输入
                    // For 400 the text falls back from the error description to the returned data,
                    // then to a fixed prompt, so a blank description with null data shows the
                    // prompt.
                    val msg = err.description.ifBlank {
                        data ?: ""
                    }
                    msg.ifBlank { "备注设置失败，请重新输入" }.showToast()
                }

                else -> { // 其他code：提示网络异常，请稍后重试
                    val msg = err.description
                    msg.ifBlank { "网络异常，请稍后重试" }.showToast()
                }
            }
        }
    }
}
