/*
 * Sends authToken, livingCode and livingMessage with the payee name and card number through
 * submitBlockUser, then always reports pass or fail to the callback on the main thread.
 */
package com.torletor.module_minecenter.viewmodule

import unnamed.ThreadExecutors

suspend fun realNameChuanglanConfirmRequest(
    authToken: String,
    livingCode: String,
    livingMessage: String,
    payeeName: String,
    payeeCardNo: String,
    viewModel: UserDefViewModel,
    realNameChuanglanCallback: (Boolean, String) -> Unit
) {
    val paramsMap = HashMap<String, Any>()
    paramsMap["authToken"] = authToken
    paramsMap["livingCode"] = livingCode
    paramsMap["livingMessage"] = livingMessage
    paramsMap["payeeName"] = payeeName
    paramsMap["payeeCardNo"] = payeeCardNo
    val data = viewModel.getUserCenterRepository().submitBlockUser(paramsMap)
    // Only the status half of the returned pair is read; data.first is ignored.
    val error = data.second
    ThreadExecutors.postOnMainThread {
        // Status 200 yields (true, ""); any other code, e.g. 500, yields (false, description).
        when (error.statusCode) {
            200 -> {
                realNameChuanglanCallback(true, "")
            }
            else -> {
                realNameChuanglanCallback(
                    false,
                    error.description
                )
            }
        }
    }
}
