/*
 * Requests a cancellation verification SMS, either phone-specific or via the parameterless
 * sendSms(), and publishes the outcome on cancelSmsSendResult; success also starts delivery
 * polling.
 */
package com.torletor.module_minecenter.viewmodule

suspend fun sendCancelVerifyCodeRequest(
    phoneNum: String,
    viewModel: UserDefViewModel
) {
    // Only outer whitespace is trimmed: " 13800000000 " qualifies, but "138 0000 0000" (13 chars)
    // or "138****0000" falls back to sendSms().
    val normalizedPhone = phoneNum.trim()
    // Only a complete, unmasked 11-digit number is sent with the request
    val shouldUsePhone = normalizedPhone.length == 11 && !normalizedPhone.contains("*")
    val result = if (shouldUsePhone) {
        val paramsMap = HashMap<String, Any>()
        paramsMap["phone"] = normalizedPhone
        paramsMap["smsType"] = "VER_CODE"
        viewModel.getUserCenterRepository().sendSmsCode(paramsMap)
    } else {
        viewModel.getUserCenterRepository().sendSms()
    }
    val data = result.first
    val error = result.second
    when {
        error.statusCode == 200 -> {
            viewModel.cancelSmsSendResult.postValue(
                UserDefViewModel.SmsSendResult(
                    success = true
                )
            )
            // A missing token is passed as an empty string instead of skipping the poll.
            viewModel.pollCancelSmsDelivery(data?.statusToken ?: "")
        }

        // When the parameterless send fails with anything but 400, the UI is asked to collect a
        // phone number instead of showing an error.
        !shouldUsePhone && error.statusCode != 400 -> {
            viewModel.cancelSmsSendResult.postValue(
                UserDefViewModel.SmsSendResult(
                    success = false,
                    msg = "",
                    needManualPhoneInput = true
                )
            )
        }

        else -> {
            // Other failures show the server description, or a fixed retry message when it is
            // blank.
            val desc = error.description.ifBlank { "验证码发送失败，请稍后重试" }
            viewModel.cancelSmsSendResult.postValue(
                UserDefViewModel.SmsSendResult(
                    success = false,
                    msg = desc
                )
            )
        }
    }
}
