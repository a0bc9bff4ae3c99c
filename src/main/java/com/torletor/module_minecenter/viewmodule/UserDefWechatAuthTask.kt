/*
 * Sends a WeChat number to the view model's user-center repository and reports the outcome through
 * callbacks. applyWechatAuth suspends on bindWechatAuth. It then uses
 * ThreadExecutors.postOnMainThread to post either the returned status bean to the success
 * callback, or a toast plus the optional failure callback.
 */
package com.torletor.module_minecenter.viewmodule

import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.WechatAuthStatusBean
import unnamed.ThreadExecutors

internal class UserDefWechatAuthTask {

    suspend fun applyWechatAuth(
        wechatNo: String,
        model: UserDefViewModel,
        callback: CommonResCallback<WechatAuthStatusBean>,
        failureCallback: ((String) -> Unit)?
    ) {
        val params = hashMapOf("wechatNo" to wechatNo)
        val result = model.getUserCenterRepository().bindWechatAuth(params)
        val data = result.data
        // A non-null data is the only success test, and the error field is not read in this
        // branch.
        if (data != null) {
            ThreadExecutors.postOnMainThread {
                deliverAuthStatus(callback, data)
            }
        } else {
            // A blank or whitespace-only description is replaced by a fixed message, so the toast
            // and the failure callback never get an empty text.
            val msg = result.error.description
                .ifBlank { "提交失败，请稍后重试" }
            ThreadExecutors.postOnMainThread {
                showToastAndFail(msg, failureCallback)
            }
        }
    }

    private fun deliverAuthStatus(
        callback: CommonResCallback<WechatAuthStatusBean>,
        data: WechatAuthStatusBean
    ) {
        callback.onCommonCb(data)
    }

    /**
     * The toast is shown even when failureCallback is null, and the callback, if given, receives
     * the same message.
     */
    private fun showToastAndFail(msg: String, failureCallback: ((String) -> Unit)?) {
        msg.showToast()
        failureCallback?.invoke(msg)
    }
}
