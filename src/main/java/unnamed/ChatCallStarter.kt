/*
 * Starts one-on-one audio or video calls with a single peer from a chat screen, gating each
 * attempt on the caller-supplied checks and a session flag. Video is handed straight to
 * CallHelper, while audio first asks ChatViewModel to apply for the call. CallRequestCallback then
 * either dials through AppCallKitFacade or, when the price-tip conditions hold, fetches a price
 * and shows a confirm dialog before dialing. isDialing blocks overlapping attempts, and callSeq
 * tags each attempt so async results from an older attempt or from before reset are dropped.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_center.call.AppCallKitFacade
import com.torletor.lib_common.commonui.utils.CoinNotEnoughRechargeDialogHelper
import com.torletor.lib_common.commonui.utils.CommonDataCallback
import com.torletor.lib_common.commonui.utils.RechargeSceneTracker
import com.torletor.lib_common.commonui.widget.commdialog.CallUnlockTipDialog
import com.torletor.lib_common.commonui.widget.commdialog.MaleVideoCallPromptDialog
import com.torletor.lib_http.bean.CallResBean
import com.torletor.lib_http.bean.RtcCallPriceCache
import com.torletor.lib_http.bean.RtcChatPriceBean
import com.torletor.module_chat.view.viewmodel.ChatViewModel
import com.tencent.qcloud.tuikit.TUICommonDefine
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager
import com.tencent.qcloud.tuikit.tuicallkit.config.OfflinePushInfoConfig
import java.util.Locale

class ChatCallStarter(
    private val activity: AppCompatActivity,
    private val peerId: Long,
    private val canStart: () -> Boolean,
    private val isBlocked: () -> Boolean,
    private val cantCallText: () -> String,
    private val cantCallDetailText: () -> String,
    private val onGiftClick: () -> Unit,
) {
    private val chatViewModel: ChatViewModel = ViewModelProvider(activity).get(ChatViewModel::class.java)
    /**
     * Set from the apply request until dial success, dial error, a thrown dial, a failed apply,
     * dismissal of the price dialog without confirming, or reset; while set, a new tap only shows
     * a toast.
     */
    private var isDialing = false
    /**
     * Attempt counter; every async callback compares its captured seq against it, so incrementing
     * it in startCall or reset orphans all earlier callbacks.
     */
    private var callSeq = 0L
    private var priceDialog: MaleVideoCallPromptDialog? = null

    fun callAudio() = startCall("audio")

    fun callVideo() = startCall("video")

    /**
     * Bumping callSeq first turns any in-flight apply, price or dial callback into a no-op; the
     * dialing flag and any open price dialog are then cleared.
     */
    fun reset() {
        callSeq++
        isDialing = false
        priceDialog?.dismiss()
        priceDialog = null
    }

    private fun startCall(mediaType: String) {
        if (isBlocked.invoke() || !canStart.invoke()) return
        if (UserSession.isCallDisabled()) {
            ToastUtils.showShort("当前暂不支持通话")
            return
        }
        if (isDialing) {
            ToastUtils.showShort("正在发起通话，请稍候")
            return
        }
        // Tags the trigger as chat_voice or chat_video before the paths split.
        RechargeSceneTracker.recordTrigger(if (mediaType == "audio") "chat_voice" else "chat_video")
        // Video returns here without setting isDialing or callSeq, so the dialing guard and
        // sequence checks below cover only requests sent through videoChatCallApply.
        if (mediaType == "video") {
            CallHelper.startVideoCall(
                activity,
                peerId.toString(),
                "chat_normal",
                cantCallText.invoke(),
                cantCallDetailText.invoke()
            )
            return
        }
        isDialing = true
        // Pre-increment, for example callSeq 4 becomes 5 and 5 is captured as this attempt's
        // token.
        val seq = ++callSeq
        chatViewModel.videoChatCallApply(
            peerId.toString(),
            mediaType,
            CallRequestCallback(
                seq = seq,
                mediaType = mediaType,
            ),
            "chat_normal",
        )
    }

    private fun dialCall(seq: Long, callBean: CallResBean?, priceBean: RtcChatPriceBean?, mediaType: String = "video") {
        // Returns silently if a newer attempt exists or starting is no longer allowed.
        if (seq != callSeq || !canStart.invoke()) return
        // Stores the price under the peer id with type key 2 for audio and 3 otherwise; priceBean
        // is null when no price step ran.
        RtcCallPriceCache.INSTANCE.put(peerId.toString(), if (mediaType == "audio") 2 else 3, priceBean)
        val params = TUICallDefine.CallParams()
        params.offlinePushInfo = OfflinePushInfoConfig.createOfflinePushInfo(activity.applicationContext)
        try {
            TUICallingStatusManager.sharedInstance(activity.applicationContext).updateNoFaceAnswerCameraDisabled(false)
            AppCallKitFacade.from(activity)
                .withBean(callBean)
                .dialWithParams(
                    peerId.toString(),
                    if (mediaType == "audio") TUICallDefine.MediaType.Audio else TUICallDefine.MediaType.Video,
                    params,
                    object : TUICommonDefine.Callback {
                        override fun onSuccess() {
                            // Success only clears the dialing flag, and only while this attempt is
                            // still current.
                            postIfCurrent(seq) { isDialing = false }
                        }

                        override fun onError(errCode: Int, errMsg: String?) {
                            postIfCurrent(seq) { showCallError(errCode, mediaType, errMsg) }
                        }
                    }
                )
        } catch (_: Exception) {
            isDialing = false
            ToastUtils.showShort("发起通话失败，请稍后重试")
        }
    }

    private fun showCallError(errCode: Int, mediaType: String, errMsg: String?) {
        isDialing = false
        // Permission and package errors get fixed messages, with the permission text naming the
        // camera only for video; any other code shows the SDK message, or a generic retry text
        // when it is null or blank.
        val message = when (errCode) {
            TUICallDefine.ERROR_PERMISSION_DENIED -> {
                if (mediaType == "audio") "未授予麦克风权限，无法发起通话" else "未授予麦克风/相机权限，无法发起通话"
            }

            TUICallDefine.ERROR_PACKAGE_NOT_PURCHASED -> "当前设备未开通通话能力"
            else -> if (errMsg == null || errMsg.isBlank()) "发起通话失败，请稍后重试" else errMsg
        }
        ToastUtils.showShort(message)
    }

    /**
     * Switches to the UI thread before checking, so the seq comparison and the state changes run
     * on one thread.
     */
    private fun postIfCurrent(seq: Long, block: () -> Unit) = activity.runOnUiThread { runIfCurrent(seq, block) }

    // Runs the block only if no newer call attempt was started and calling is still allowed
    private fun runIfCurrent(seq: Long, block: () -> Unit) {
        if (seq != callSeq) return
        // A current attempt that can no longer start still releases the flag, so the next tap is
        // not blocked.
        if (!canStart.invoke()) {
            isDialing = false
            return
        }
        block()
    }

    private fun showPriceDialog(seq: Long, callBean: CallResBean?, priceBean: RtcChatPriceBean?) {
        // Records whether the user confirmed, so a dismiss frees isDialing only when the user
        // backed out.
        var dialConfirmed = false
        val dialog = MaleVideoCallPromptDialog(
            activity, priceText(priceBean),
            {
                dialConfirmed = true
                dialCall(
                    seq = seq,
                    callBean = callBean,
                    priceBean = priceBean,
                    mediaType = "video"
                )
            }
        )
        priceDialog = dialog
        dialog.setOnDismissListener {
            // The identity check stops an older dialog's dismiss from clearing a newer dialog's
            // reference, and the seq check stops it from resetting a newer attempt's flag.
            if (priceDialog === dialog) priceDialog = null
            if (!dialConfirmed && seq == callSeq) isDialing = false
        }
        dialog.show()
    }

    private fun requestVideoPrice(seq: Long, callBean: CallResBean?) {
        chatViewModel.videoChatPrice(
            peerId.toString(),
            "video",
            object : CommonDataCallback {
                override fun onCommonCb(any: Any?) {
                    postIfCurrent(seq) {
                        showPriceDialog(
                            seq = seq, callBean = callBean, priceBean = any as? RtcChatPriceBean
                        )
                    }
                }

                override fun onCommonFailure(code: Int) {
                    // A failed price lookup still shows the dialog, with a null price giving the
                    // fallback text.
                    postIfCurrent(seq) { showPriceDialog(seq, callBean, null) }
                }
            }
        )
    }

    private fun priceText(priceBean: RtcChatPriceBean?): String {
        val buttonText = priceBean?.callButtonText.orEmpty().trim()
        // Worked example: price 0.0 with non-blank button text shows that text; price 12.0 gives
        // "12" and 12.5 gives "12.5", each followed by the coins-per-minute suffix and trimmed
        // discount remark, unless a non-empty first-minute discount text replaces the whole
        // string.
        return when {
            buttonText.isNotEmpty() && priceBean?.price == 0.0 -> buttonText
            priceBean != null -> {
                val priceText = if (priceBean.price % 1.0 == 0.0) {
                    priceBean.price.toInt().toString()
                } else {
                    "%.1f".format(Locale.US, priceBean.price)
                }
                val discount = priceBean.firstMinuteDiscountText().takeUnless { it.isEmpty() }
                discount ?: "${priceText}金币/分钟${priceBean.discountRemark.trim()}"
            }

            else -> "视频通话费用以实际扣费为准"
        }
    }

    private inner class CallRequestCallback(
        private val seq: Long,
        private val mediaType: String,
    ) : CommonDataCallback {
        override fun onCommonCb(any: Any?) = postIfCurrent(seq) { handleCallResult(any) }

        override fun onCommonFailure(code: Int, msg: String?) {
            postIfCurrent(seq) { handleCallFailure(code, msg) }
        }

        /**
         * The single-argument failure forwards an empty message, so the 208 and 413 dialogs get
         * empty text rather than null.
         */
        override fun onCommonFailure(code: Int) = onCommonFailure(code, "")

        private fun handleCallResult(any: Any?) {
            val result = any as? CallResBean
            // A result of the wrong type ends the attempt without any message.
            if (result == null) {
                isDialing = false
                return
            }
            val minPriceMethod = UserSession.videoCallPromptPairLimit()
            // The price step runs only for video, gender value 1, tip enabled, and a limit of zero
            // or less or a pair count below it; for example limit 3 with count 2 fetches a price,
            // while count 3 dials directly.
            if (
                mediaType == "video" &&
                UserSession.gender() == 1 &&
                UserSession.isVideoCallPriceTipEnabled() &&
                (minPriceMethod <= 0 || result.maleVideoCallPromptPairCount < minPriceMethod)
            ) requestVideoPrice(seq, result)
            else dialCall(seq = seq, callBean = result, priceBean = null, mediaType = mediaType)
        }

        private fun handleCallFailure(code: Int, msg: String?) {
            isDialing = false
            // Code 208 opens the recharge dialog, 401 shows a busy toast and 413 opens the unlock
            // dialog whose second action runs onGiftClick; any other code ends quietly.
            when (code) {
                208 -> CoinNotEnoughRechargeDialogHelper.show(
                    activity,
                    msg ?: "",
                    cantCallDetailText.invoke(),
                    cantCallText.invoke(),
                )

                401 -> ToastUtils.showShort("对方正在忙")
                413 -> CallUnlockTipDialog.show(
                    activity,
                    peerId.toString(),
                    mediaType,
                    msg ?: "",
                    {},
                    {
                        onGiftClick.invoke()
                    })
                else -> {}
            }
        }
    }
}
