/*
 * Decides whether a male user should see a video call price prompt and, if so, shows a dialog with
 * the video call price before the call goes ahead. showIfNeeded checks the activity and
 * shouldShow, then launches a coroutine in the activity's lifecycleScope that fetches the price on
 * the IO dispatcher and builds the dialog text with buildPriceText. It returns true once the
 * coroutine is launched, before the dialog appears. A confirm caches the price and calls
 * onConfirmCall, while a stale request or a dismissal without confirming calls
 * onDismissWithoutConfirm.
 */
package com.torletor.lib_common.commonui.widget.commdialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.torletor.lib_http.bean.CallResBean
import com.torletor.lib_http.bean.RtcCallPriceCache
import com.torletor.lib_http.bean.RtcChatPriceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import unnamed.ApiClient
import unnamed.UserSession

/**
 * 男生端视频通话提示：
 * 1. promptMode = 1
 * 2. prompt = 1
 * 3. promptLimit <= 0 时每次都弹；promptLimit > 0 时按 maleVideoCallPromptPairCount < promptLimit 判断
 */
object MaleVideoCallPromptHelper {

    fun showIfNeeded(
        activity: FragmentActivity?,
        toUid: String?,
        resBean: CallResBean?,
        onDismissWithoutConfirm: (() -> Unit)? = null,
        requestIsCurrent: (() -> Boolean)? = null,
        onConfirmCall: (RtcChatPriceBean?) -> Unit
    ): Boolean {
        val targetUid = toUid?.trim().orEmpty()
        // A false result is returned at once, so the caller can go on without the prompt. A uid of
        // only whitespace counts as empty.
        if (activity == null || targetUid.isEmpty() || activity.isFinishing || activity.isDestroyed) return false
        if (!shouldShow(resBean)) return false

        activity.lifecycleScope.launch {
            val priceBean = withContext(Dispatchers.IO) { fetchVideoPrice(targetUid) }
            // The page may close or the request may be superseded while the price loads. In that
            // case no dialog is shown, but the caller is still notified.
            if (activity.isFinishing || activity.isDestroyed || requestIsCurrent?.invoke() == false) {
                onDismissWithoutConfirm?.invoke()
                return@launch
            }

            // This flag is set in the confirm callback, so the dismiss listener can tell a confirm
            // from a cancel.
            var confirmed = false
            val dialog = MaleVideoCallPromptDialog(activity, buildPriceText(priceBean)) {
                if (requestIsCurrent?.invoke() == false) return@MaleVideoCallPromptDialog
                confirmed = true
                // Caches the fetched price, which may be null, under the target uid with call type
                // 3, the same call type sent in the price request.
                RtcCallPriceCache.INSTANCE.put(targetUid, 3, priceBean)
                onConfirmCall(priceBean)
            }

            // 仅在显式传入了 requestIsCurrent 的场景下，页面 ON_STOP 时自动关闭弹窗。
            val lifecycleObserver = requestIsCurrent?.let {
                LifecycleEventObserver { owner, event ->
                    if (event == Lifecycle.Event.ON_STOP) dialog.dismiss()
                }
            }
            if (lifecycleObserver != null) {
                activity.lifecycle.addObserver(lifecycleObserver)
            }
            dialog.setOnDismissListener {
                // Removing the observer here stops it from outliving the dialog.
                if (lifecycleObserver != null) {
                    activity.lifecycle.removeObserver(lifecycleObserver)
                }
                if (!confirmed) {
                    onDismissWithoutConfirm?.invoke()
                }
            }
            dialog.show()
        }
        return true
    }

    fun shouldShow(resBean: CallResBean?): Boolean {
        if (UserSession.promptMode() != 1) return false
        if (!UserSession.promptEnabled()) return false

        val promptLimit = UserSession.promptLimit()
        // A limit of zero or less shows the prompt every time.
        if (promptLimit <= 0) return true

        // A missing bean counts as zero prompts. For example, with a limit of 2, a count of 1
        // shows the prompt and a count of 2 does not.
        val promptCount = resBean?.maleVideoCallPromptPairCount ?: 0
        return promptCount < promptLimit
    }

    private suspend fun fetchVideoPrice(toUid: String): RtcChatPriceBean? {
        // Any failure gives null, and buildPriceText then falls back to the generic text.
        return runCatching {
            ApiClient.service().fetchCallPrice(
                HashMap<String, Any>().apply {
                    put("callType", 3)
                    put("toUid", toUid)
                }
            )
        }.getOrNull()
    }

    private fun buildPriceText(bean: RtcChatPriceBean?): String {
        val discountFirstLine = bean?.firstMinuteDiscountText()?.takeIf { it.isNotEmpty() }
        if (discountFirstLine != null) return discountFirstLine

        val callButtonText = bean?.callButtonText?.trim().orEmpty()
        // The button text is used only when the price is exactly 0.0.
        if (callButtonText.isNotEmpty() && bean?.price == 0.0) return callButtonText

        return bean?.let {
            // A whole price drops its decimals, so 5.0 gives "5", while 3.75 gives "3.8". The
            // trimmed remark is appended after the unit text.
            val priceText = if (it.price % 1.0 == 0.0) it.price.toInt().toString() else "%.1f".format(Locale.US, it.price)
            "${priceText}金币/分钟${it.discountRemark.trim()}"
        } ?: "视频通话费用以实际扣费为准"
    }
}
