/*
 * Requests an authToken for the payee name and card number, then reports on the main thread either
 * (true, token, "") or (false, "", description).
 */
package com.torletor.module_minecenter.viewmodule

import unnamed.ThreadExecutors

suspend fun realNameChuanglanPrepareRequest(
    payeeName: String,
    payeeCardNo: String,
    viewModel: UserDefViewModel,
    realNameChuanglanCallback: (Boolean, String, String) -> Unit
) {
    val paramsMap = HashMap<String, Any>()
    paramsMap["payeeName"] = payeeName
    paramsMap["payeeCardNo"] = payeeCardNo
    val data = viewModel.getUserCenterRepository().getRealNameChuanglanPrepare(paramsMap)
    val bean = data.first
    val error = data.second
    ThreadExecutors.postOnMainThread {
        when (error.statusCode) {
            200 -> {
                val authToken = bean?.authToken
                // A 200 response is not enough on its own: a null bean or a blank token such as "
                // " is treated as failure.
                if (!authToken.isNullOrBlank()) {
                    realNameChuanglanCallback(true, authToken, "")
                } else {
                    realNameChuanglanCallback(
                        false,
                        "",
                        error.description
                    )
                }
            }
            else -> {
                // Every non-200 status fails with the server's description.
                realNameChuanglanCallback(
                    false,
                    "",
                    error.description
                )
            }
        }
    }
}
