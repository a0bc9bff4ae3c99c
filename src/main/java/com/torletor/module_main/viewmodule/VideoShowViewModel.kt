/*
 * Follows and unfollows a user through the dynamic repository, with toggleAttention as the only
 * public entry point; its delete flag picks which private request runs, and each request sends the
 * target user's id under "toUid".
 */
package com.torletor.module_main.viewmodule

import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.FocusResBean
import kotlinx.coroutines.launch
import unnamed.DynamicRepository

/**
 * 视频内容ViewModel层
 * */
class VideoShowViewModel : BaseViewModel() {

    private val repository = DynamicRepository()


    //关注用户
    private fun attentionAdd(toUid: String, callback: CommonResCallback<FocusResBean>) {
        scope.launch {
            repository.attentionAdd(
                hashMapOf<String, Any>().apply {
                    put("toUid", toUid)
                }
            ).apply {
                // On success the server's FocusResBean is passed through unchanged; a null result
                // leaves the callback uncalled.
                this?.apply {
                    callback.onCommonCb(this)
                }
            }
        }
    }

    //取消关注用户
    private fun attentionDel(toUid: String, callback: CommonResCallback<FocusResBean>) {
        scope.launch {
            repository.attentionDel(
                hashMapOf<String, Any>().apply {
                    put("toUid", toUid)
                }
            ).apply {
                this?.apply {
                    // A successful unfollow reports a new FocusResBean(0) instead of the response,
                    // so the caller always sees 0 after unfollowing.
                    callback.onCommonCb(FocusResBean(0))
                }
            }
        }
    }

    //关注取关切换
    fun toggleAttention(toUid: String, delete: Boolean, callback: CommonResCallback<FocusResBean>) {
        if (delete) {
            attentionDel(toUid, callback)
            // Returning here keeps the follow request from also being sent when delete is true.
            return
        }
        attentionAdd(toUid, callback)
    }

}
