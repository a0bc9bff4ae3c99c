/*
 * Sends toUid through the repository's reportChat call and notifies the callback on the main
 * thread once a result arrives.
 */
package com.torletor.module_minecenter.viewmodule

import com.torletor.lib_common.commonui.utils.CommonDefCallback
import unnamed.ThreadExecutors

suspend fun attentionDelRequest(
    toUid: String,
    viewModel: UserDefViewModel,
    attentionDelCallback: CommonDefCallback
) {
    val paramsMap = HashMap<String, Any>()
    paramsMap["toUid"] = toUid
    val data = viewModel.getUserCenterRepository().reportChat(paramsMap)
    // A null result ends silently, with no callback.
    data?.let {
        ThreadExecutors.postOnMainThread {
            attentionDelCallback.onCommonRes()
        }
    }
}
