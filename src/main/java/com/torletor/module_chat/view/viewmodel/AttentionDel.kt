/*
 * Sends an unfollow request with toUid. On any non-null response the callback gets a fresh
 * FocusResBean(0) on the main thread, not the server's reply.
 */
package com.torletor.module_chat.view.viewmodel

import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.FocusResBean
import unnamed.ThreadExecutors

suspend fun ChatViewModel.attentionDel(toUid: String, callback: CommonResCallback<FocusResBean>) {
    val map = HashMap<String, Any?>()
    map["toUid"] = toUid
    val res = repository.attentionDel(map)
    if (res != null) {
        ThreadExecutors.postOnMainThread(Runnable {
            callback.onCommonCb(FocusResBean(0))
        })
    }
}
