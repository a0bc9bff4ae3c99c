/*
 * Makes the same realNameApply call as the five-field application but adds a handImg entry, so six
 * fields are sent, then calls back on the main thread for a non-null result.
 */
package com.torletor.module_minecenter.viewmodule

import com.torletor.lib_common.commonui.utils.CommonDefCallback
import unnamed.ThreadExecutors

suspend fun realNameApplyWithHandImgRequest(
    payeeName: String,
    payeeCardNo: String,
    fontImg: String,
    backImg: String,
    handImg: String,
    avatar: String,
    viewModel: UserDefViewModel,
    callback: CommonDefCallback
) {
    val paramsMap = HashMap<String, Any>()
    paramsMap["payeeName"] = payeeName
    paramsMap["payeeCardNo"] = payeeCardNo
    paramsMap["fontImg"] = fontImg
    paramsMap["backImg"] = backImg
    paramsMap["handImg"] = handImg
    paramsMap["avatar"] = avatar
    // Same repository method as the five-field variant; only the extra handImg key differs.
    val data = viewModel.getUserCenterRepository().realNameApply(paramsMap)
    data?.let {
        ThreadExecutors.postOnMainThread {
            callback.onCommonRes()
        }
    }
}
