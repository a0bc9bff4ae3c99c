/*
 * Tells the user they lack coins for a call, using a custom tip toast, a recharge dialog or a
 * first-recharge dialog, chosen by the session's coin call mode. show() is the only entry point.
 * When it gets a peer id but no avatar, it fetches the peer's chat head on IO, rechecks the
 * context and calls itself again with the peer id cleared, so the fetch runs once. Price and
 * balance come from two patterns applied to the tip message, or else from the numeric arguments,
 * and are turned into a CallCoinInfo. The single tip toast is kept in shared state and dismissed
 * by a delayed main-thread runnable.
 */
package com.torletor.lib_common.commonui.utils

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.torletor.lib_common.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiServiceHolder
import unnamed.UserSession
import unnamed.AppLifecycleTracker
import unnamed.DensityUtils
import unnamed.FirstRechargeRepository
import unnamed.RechargeDialog
import unnamed.RechargeFirstDialog

object CoinNotEnoughRechargeDialogHelper {

    /**
     * Price, current balance and shortfall, all held as display strings ready for the dialog or
     * toast.
     */
    data class CallCoinInfo(
        val priceText: String,
        val coinText: String,
        val missingCoinText: String
    )

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds only the latest tip toast, which is cancelled before a new one is shown so two tips
     * never stack.
     */
    private var coinTipToast: Toast? = null
    /**
     * Posted 3000 ms after each toast. It is removed first, so an older post cannot cut a newer
     * toast short.
     */
    private val dismissCoinTip = Runnable { clearCoinTipToast() }
    /**
     * Capture group 1 is the per-minute price, either an integer or a decimal.
     */
    private val videoPricePattern = Regex("对方(?:设置)?视频(?:价格)?是\\s*([0-9]+(?:\\.[0-9]+)?)\\s*金币一分钟")
    private val currentCoinPattern = Regex("[你您]当前金币是\\s*([0-9]+(?:\\.[0-9]+)?)")

    @JvmStatic
    fun clearCoinTipToast() {
        coinTipToast?.cancel()
        coinTipToast = null
    }

    /**
     * Text that cannot be parsed counts as zero, and the shortfall never goes below zero. For
     * example, price "10" and coin "3.5" give missing "6.5", while price "5" and coin "8" give
     * "0".
     */
    private fun createCallCoinInfo(priceText: String, coinText: String): CallCoinInfo {
        val price = priceText.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val current = coinText.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val missing = price.subtract(current).max(BigDecimal.ZERO)
        return CallCoinInfo(priceText, coinText, formatCoin(missing))
    }

    private fun formatCoin(decimal: BigDecimal): String {
        // Rounds half-up to one decimal, drops trailing zeros, and uses toPlainString to avoid
        // exponent form. So 6.45 becomes "6.5", and 10.0 becomes "10" rather than "1E+1".
        return decimal.setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    }

    private fun formatCoin(value: Double): String {
        // BigDecimal.valueOf works from the Double's string form, so 0.1 stays exactly 0.1 before
        // rounding.
        return formatCoin(BigDecimal.valueOf(value))
    }

    private fun resolveCallInfo(message: String, pricePerMinute: Double?, currentCoin: Double?): CallCoinInfo? {
        val messagePrice = videoPricePattern.find(message)?.groupValues?.getOrNull(1)
        val messageCoin = currentCoinPattern.find(message)?.groupValues?.getOrNull(1)
        // Message values are used only when both numbers are found; a single match is ignored and
        // the numeric arguments are used instead.
        if (!messagePrice.isNullOrBlank() && !messageCoin.isNullOrBlank()) {
            return createCallCoinInfo(messagePrice, messageCoin)
        }
        // The locally stored balance is read only when a price is known and no balance was passed
        // in.
        val coin = currentCoin ?: if (pricePerMinute != null) UserSession.getLocalValue("localCoinBalance").toDouble() else null
        if (pricePerMinute == null || coin == null) {
            // A null result makes the toast show its generic tip and sets the first-recharge scene
            // flag to false.
            return null
        }
        return createCallCoinInfo(formatCoin(pricePerMinute), formatCoin(coin))
    }

    // True while the activity is alive, in front, and the same user session is still logged in.
    private fun isCurrentContext(
        activity: FragmentActivity,
        owner: String,
        session: String
    ): Boolean {
        // Uses an identity check, so another instance of the same activity class does not count as
        // current.
        return !activity.isFinishing &&
                !activity.isDestroyed &&
                UserSession.getUserId() == owner &&
                UserSession.getToken() == session &&
                AppLifecycleTracker.currentActivity() === activity
    }

    @JvmStatic
    @JvmOverloads
    fun show(
        activity: FragmentActivity?,
        speedTip: String = "",
        targetAvatarUrl: String? = null,
        targetUserName: String? = null,
        pricePerMinute: Double? = null,
        currentCoin: Double? = null,
        peerUid: String? = null,
        explicitScene: String? = null
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        // Captured before any async work so that isCurrentContext can detect a logout or account
        // switch while the work runs.
        val owner = UserSession.getUserId()
        val session = UserSession.getToken()
        // Ids that are non-numeric or not positive become null and skip the chat-head fetch.
        val peer = peerUid?.toLongOrNull()?.takeIf { it > 0L }
        if ((targetAvatarUrl.isNullOrBlank()) && peer != null) {
            // Load the peer's avatar and name first, then show again without the peer id.
            activity.lifecycleScope.launch {
                // A blocking execute on the IO dispatcher. Cancellation is rethrown so the
                // coroutine stops with the lifecycle, and any other failure yields null. A
                // response whose uid differs from the peer is discarded.
                val chatHead = withContext(Dispatchers.IO) {
                    try {
                        ApiServiceHolder.getService().getChatHead(mapOf("toUid" to peer.toString())).execute().body()?.data
                    } catch (e: CancellationException) {
                        throw e
                    } catch (_: Exception) {
                        null
                    }
                }?.takeIf { it.uid.orEmpty().toLongOrNull() == peer }
                if (!isCurrentContext(activity, owner, session)) {
                    return@launch
                }
                // Passing a null peerUid prevents another fetch even if the avatar is still blank.
                // A blank fetched name falls back to the caller's name.
                show(
                    activity = activity,
                    speedTip = speedTip,
                    targetAvatarUrl = chatHead?.avatar.orEmpty(),
                    targetUserName = chatHead?.userName?.let { if (it.isBlank()) targetUserName ?: "" else it } ?: targetUserName,
                    pricePerMinute = pricePerMinute,
                    currentCoin = currentCoin,
                    peerUid = null,
                    explicitScene = explicitScene
                )
            }
            return
        }
        val callInfo = resolveCallInfo(speedTip, pricePerMinute, currentCoin)
        val coinMode = UserSession.getCoinCallMode()
        // Mode 0 shows only the tip toast, with no dialog.
        if (coinMode == 0) {
            showCoinNotEnoughTip(activity, callInfo)
            return
        }

        // Mode 1 with coin flow enabled first tries the first-recharge offer. Every other mode
        // goes straight to the recharge dialog.
        val shouldTryFirstRecharge = (UserSession.getCoinCallMode() == 1) and
            UserSession.isCoinFlowEnabled()
        if (shouldTryFirstRecharge) {
            activity.lifecycleScope.launch {
                val firstRechargeInfo = withContext(Dispatchers.IO) {
                    FirstRechargeRepository().fetchFirstRecharge()
                }
                if (!isCurrentContext(activity, owner, session)) {
                    return@launch
                }
                // A null result or an empty offer list falls back to the regular recharge dialog.
                if (firstRechargeInfo != null && firstRechargeInfo.list.isNotEmpty()) {
                    RechargeFirstDialog(activity, firstRechargeInfo)
                        .setEntrySource(explicitScene)
                        .setSceneFlag(callInfo != null)
                        .setRetentionArgs(targetAvatarUrl, targetUserName)
                        .show()
                } else if (!showRechargeDialog(activity, speedTip, targetAvatarUrl, targetUserName, callInfo, explicitScene)) {
                    showCoinNotEnoughTip(activity, callInfo)
                }
            }
            return
        }

        if (!showRechargeDialog(activity, speedTip, targetAvatarUrl, targetUserName, callInfo, explicitScene)) {
            showCoinNotEnoughTip(activity, callInfo)
        }
    }

    private fun showCoinNotEnoughTip(activity: FragmentActivity, callInfo: CallCoinInfo?) {
        // Any Throwable from inflating or showing the toast is swallowed, so showing the tip can
        // never crash the caller.
        try {
            showCoinNotEnoughTipOnce(activity, callInfo)
        } catch (_: Throwable) {
        }
    }

    private fun showCoinNotEnoughTipOnce(activity: FragmentActivity, callInfo: CallCoinInfo?) {
        // Inflating views for a finishing or destroyed activity is skipped.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val toastView = LayoutInflater.from(activity).inflate(
            R.layout.common_toast_coin_not_enough,
            null,
            false
        )
        val titleView = toastView.findViewById<TextView?>(R.id.tvCoinNotEnoughTitle)
        val detailView = toastView.findViewById<android.view.View?>(R.id.llCoinNotEnoughCallDetails)
        val tipView = toastView.findViewById<TextView?>(R.id.tvCoinNotEnoughGenericTip)
        titleView?.visibility = android.view.View.VISIBLE
        titleView?.setText(R.string.common_coin_not_enough_title)
        if (callInfo == null) {
            detailView?.visibility = android.view.View.GONE
            tipView?.visibility = android.view.View.VISIBLE
            tipView?.text = activity.getString(R.string.common_coin_not_enough_tip)
        } else {
            detailView?.visibility = android.view.View.VISIBLE
            tipView?.visibility = android.view.View.GONE
            toastView.findViewById<TextView?>(R.id.tvCoinNotEnoughPriceValue)?.text = callInfo.priceText
            toastView.findViewById<TextView?>(R.id.tvCoinNotEnoughCurrentValue)?.text = callInfo.coinText
        }
        // The pending dismiss and the previous toast are cleared before the new toast replaces
        // them.
        mainHandler.removeCallbacks(dismissCoinTip)
        coinTipToast?.cancel()
        val toast = Toast(activity)
        toast.duration = Toast.LENGTH_LONG
        toast.view = toastView
        // Placed at bottom centre, raised 120 dp.
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, DensityUtils.dp2px(120f))
        toast.show()
        coinTipToast = toast
        mainHandler.postDelayed(dismissCoinTip, 3000L)
    }

    private fun showRechargeDialog(
        activity: FragmentActivity,
        message: String,
        targetAvatarUrl: String?,
        targetUserName: String?,
        callInfo: CallCoinInfo?,
        entrySource: String? = null
    ): Boolean {
        // The avatar url is trimmed, and a null url becomes an empty string.
        val avatarUrl = targetAvatarUrl?.trim().orEmpty()
        RechargeDialog(activity, message)
            .setRechargeScene(entrySource)
            .setTargetAvatarUrl(avatarUrl)
            .setTargetUserName(targetUserName)
            .apply {
                if (callInfo != null) {
                    setCoinNotEnoughCallInfo(callInfo.priceText, callInfo.coinText, callInfo.missingCoinText)
                }
                setCoinNotEnoughMode(true)
            }
            .show()
        // The dialog is always shown. The result is true only when call details were attached, so
        // a false result makes callers also show the tip toast.
        return callInfo != null
    }
}
