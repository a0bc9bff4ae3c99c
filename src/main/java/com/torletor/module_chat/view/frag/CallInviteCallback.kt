/*
 * Handles the result of a call invitation for a ChatC2CFragment. On success, the returned
 * CallResBean goes back to the fragment on the UI thread to start the invite. For a video call
 * without skipPriceCheck, where canMakeCall accepts the bean, the start waits until the fragment
 * delivers a price bean through its price callback. On failure, the voice control is disabled and,
 * depending on the code, a recharge dialog, a call-unlock tip or a busy toast is shown.
 */
package com.torletor.module_chat.view.frag

import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CoinNotEnoughRechargeDialogHelper
import com.torletor.lib_common.commonui.utils.CommonDataCallback
import com.torletor.lib_common.commonui.widget.commdialog.CallUnlockTipDialog
import com.torletor.lib_http.bean.CallResBean
import com.torletor.module_chat.view.act.ChatDetailsActivity
import unnamed.UserSession
import unnamed.Logger4
import unnamed.ThreadExecutors

/**
 * 发起通话邀请的结果回调，结果在主线程处理
 */
class CallInviteCallback(
    private val callType: String,
    private val skipPriceCheck: Boolean,
    private val fragment: ChatC2CFragment,
) : CommonDataCallback {
    override fun onCommonFailure(code: Int, errMsg: String?) {
        onCallFailure(code, errMsg ?: "")
    }

    override fun onCommonFailure(code: Int) {
        onCallFailure(code, "")
    }

    override fun onCommonCb(data: Any?) {
        Logger4.info("CHAT_DETAILS_0918_TEST", "发起通话邀请")
        ThreadExecutors.runOnUiThread {
            val bean = data as? CallResBean
            // A null payload, or one that is not a CallResBean, only disables the voice control
            // and starts nothing.
            if (bean == null) {
                fragment.setVoiceEnabled(false)
                return@runOnUiThread
            }
            // Example: callType "video" with skipPriceCheck false and canMakeCall true defers the
            // start. "voice", or skipPriceCheck true, starts at once with no price bean.
            if (callType == "video" &&
                !skipPriceCheck &&
                fragment.canMakeCall(bean)
            ) {
                fragment.setPriceCallback { priceBean ->
                    fragment.startCallInvite(callType, bean, priceBean = priceBean)
                }
            } else {
                fragment.startCallInvite(callType, bean)
            }
        }
    }

    private fun onCallFailure(code: Int, message: String?) {
        // The voice control is disabled on the calling thread before the UI work. The dialogs are
        // skipped when the fragment has no activity.
        fragment.setVoiceEnabled(false)
        ThreadExecutors.runOnUiThread {
            val activity = fragment.activity ?: return@runOnUiThread
            if (code == 208) {
                // The avatar and the coin balance are read from UserSession at the moment of
                // failure, and the balance is converted to Double for the dialog.
                CoinNotEnoughRechargeDialogHelper.show(
                    activity,
                    message.orEmpty(),
                    UserSession.getString("localRechargeTargetAvatar"),
                    fragment.getCurrentTitle(),
                    currentCoin = UserSession.getNumber("localCoinBalance")
                        .toDouble(),
                )
            } else if (code == 413) {
                val targetUid = fragment.getChatInfo().id
                // The tip gets an empty first action and a second action that opens the gift
                // dialog. Codes other than 208, 413 and 401 show nothing.
                CallUnlockTipDialog.show(
                    activity,
                    targetUid,
                    callType,
                    message,
                    {},
                    { showGiftDialog() },
                )
            } else if (code == 401) {
                "对方正在忙".showToast()
            }
        }
    }

    /**
     * Does nothing when the host activity is not a ChatDetailsActivity.
     */
    private fun showGiftDialog() {
        (fragment.activity as? ChatDetailsActivity)?.showGiftDialog()
    }
}
