/*
 * Builds a five-field real-name application from the payee details and image references, submits
 * it via realNameApply, and reports success to the callback on the main thread.
 */
package com.torletor.module_minecenter.viewmodule

import com.torletor.lib_common.commonui.utils.CommonDefCallback
import unnamed.ThreadExecutors

suspend fun realNameApplyRequest(
    payeeName: String,
    payeeCardNo: String,
    fontImg: String,
    backImg: String,
    avatar: String,
    viewModel: UserDefViewModel,
    realNameApplyCallback: CommonDefCallback
) {
    val paramsMap = HashMap<String, Any>()
    paramsMap["payeeName"] = payeeName
    paramsMap["payeeCardNo"] = payeeCardNo
    paramsMap["fontImg"] = fontImg
    paramsMap["backImg"] = backImg
    paramsMap["avatar"] = avatar
    val data = viewModel.getUserCenterRepository().realNameApply(paramsMap)
    // Only a non-null result triggers the callback; null leaves the caller with no signal.
    data?.let {
        ThreadExecutors.postOnMainThread {
            realNameApplyCallback.onCommonRes()
        }
    }
}
