/*
 * Reports the outcome of sending the call request. On success it runs the optional onSent action
 * first and then disables the fragment's voice control. On error it disables the control and
 * builds a message with buildErrorMessage. That message is toasted on the UI thread only when it
 * is non-null and non-empty, and the code and message are logged.
 */
package com.torletor.module_chat.view.frag

import com.torletor.lib_common.commonbase.utils.showToast
import com.tencent.qcloud.tuikit.TUICommonDefine
import kotlin.Function0
import unnamed.Logger4
import unnamed.ThreadExecutors

/** 发起通话请求的结果回调 */
class MessageSendCallback(
    private val onSent: Function0<Unit>?,
    private val fragment: ChatC2CFragment,
) : TUICommonDefine.Callback {
    override fun onSuccess() {
        onSent?.invoke()
        fragment.setVoiceEnabled(false)
    }

    override fun onError(errorCode: Int, errorMessage: String?) {
        fragment.setVoiceEnabled(false)
        val autoReplyErrorMessage = fragment.buildErrorMessage(errorCode, errorMessage)
        ThreadExecutors.runOnUiThread {
            autoReplyErrorMessage?.let {
                if (it.isNotEmpty()) {
                    it.showToast()
                }
            }
        }
        Logger4.error(
            "CHAT_DETAILS_0918_TEST",
            "发起通话失败 code=$errorCode msg=$errorMessage",
        )
    }
}
