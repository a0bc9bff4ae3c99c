/*
 * Sends a follow request carrying toUid and hands the server's response to the callback on the
 * main thread; a null response produces no callback.
 */
package com.torletor.module_chat.view.viewmodel

import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.FocusResBean
import unnamed.ThreadExecutors

suspend fun ChatViewModel.attentionAdd(toUid: String, callback: CommonResCallback<FocusResBean>) {
    val map = HashMap<String, Any?>()
    map["toUid"] = toUid
    val res = repository.attentionAdd(map)
    if (res != null) {
        ThreadExecutors.postOnMainThread(Runnable {
            callback.onCommonCb(res)
        })
    }
}
