/*
 * Sends toUid and hide through sendRequestWithCode, takes the status and description from the
 * result's error object, and runs all outcome handling on the main thread.
 */
package com.torletor.module_chat.view.viewmodel

import android.util.Log
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CommonDefCallback
import unnamed.ApiRepository.ErrorMsg
import unnamed.ThreadExecutors

// 设置对对方的隐藏状态（hide），结果在主线程回调；失败时提示（209 除外）并回调 onFailure
suspend fun ChatViewModel.setHideFromTa(
    toUid: String,
    hide: Int,
    callback: CommonDefCallback,
    onFailure: ((statusCode: Int, message: String) -> Unit)?
) {
    val map = HashMap<String, Any>()
    map["toUid"] = toUid
    map["hide"] = hide
    val apiResult = repository.sendRequestWithCode(map)
    // The status is read from the ErrorMsg carried in the result.
    val errorMsg = apiResult.error
    val statusCode = errorMsg.statusCode
    val description = errorMsg.description
    ThreadExecutors.postOnMainThread(Runnable {
        // Only status 200 counts as success; any other code goes to the failure branch.
        if (statusCode == 200) {
            callback.onCommonRes()
        } else {
            Log.e("ChatViewModel", "setHideFromTa failed: code=" + statusCode + ", msg=" + description)
            val msg = if (description.isNullOrEmpty()) "设置失败，请稍后重试" else description
            // Code 209 suppresses the toast but still reaches onFailure. For example, 209 with an
            // empty description gives onFailure the default retry text.
            if (statusCode != 209) msg.showToast()
            onFailure?.invoke(statusCode, msg)
        }
    })
}
