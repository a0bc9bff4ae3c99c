/*
 * Decides when to show a SpeedCoupon7DayPackDialog after a recharge popup is closed without
 * payment, and reports whether the current user is inside a new-user retention window.
 * onRechargePopupUnpaidDismiss counts unpaid dismisses per user per local day in KeyValueStore2.
 * Once the count reaches the configured threshold, it records today as the popup date so the pack
 * shows at most once a day, then posts the dialog on the main looper. Both checks exclude users
 * whose gender is not 1 and those with risk level "2" or "4".
 */
package com.torletor.lib_common.commonui.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import unnamed.UserSession
import unnamed.KeyValueStore2
import unnamed.SpeedCoupon7DayPackDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object MaleRetentionHelper {

    private const val KEY_UNPAID_DISMISS_COUNT_PREFIX = "male_unpaid_recharge_dismiss_cnt_"
    private const val KEY_PACK_POPUP_DATE_PREFIX = "male_speed_pack_popup_date_"

    private const val DAY_MILLIS = 24L * 60L * 60L * 1000L

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 弹窗关闭后调用：用今日键 + 当日未付费关闭累计值判断；累计达 [UserSession.unpaidDismissThreshold()] 且当日未弹过再弹礼包。
     * 高风险 / peer-device 用户**不弹**。
     */
    @JvmStatic
    @JvmOverloads
    fun onRechargePopupUnpaidDismiss(
        activity: Activity?,
        popupActivity: String? = null,
        position: String? = null,
        promotionPopAction: String? = null,
    ) {
        // A null activity or one that is not a FragmentActivity returns at once, because the
        // dialog needs a FragmentActivity.
        val fa = activity as? FragmentActivity ?: return
        if (fa.isFinishing || fa.isDestroyed) return
        if (UserSession.gender() != 1) return
        if (isHighRiskOrPeer()) return
        if (isCallOrMatchActivity(fa)) return
        val uid = UserSession.currentUserId().trim()
        if (uid.isEmpty()) return
        val today = todayKey()
        // The key embeds the local date, so each day starts a fresh count under a new key.
        val cntKey = "$KEY_UNPAID_DISMISS_COUNT_PREFIX${uid}_${today}"
        // The count is stored before the eligibility and enabled checks. Dismisses therefore
        // accumulate even while the pack is off, and enabling it later can show it on the next
        // dismiss.
        val cnt = KeyValueStore2.getInt(cntKey, 0) + 1
        KeyValueStore2.putInt(cntKey, cnt)
        val threshold = UserSession.unpaidDismissThreshold()
        if (!UserSession.speedPackEligible()) return
        if (!UserSession.speedPackPopupEnabled()) return
        // Example with threshold 3: the first two dismisses of the day return here and the third
        // goes on. A threshold of 1 or less shows the pack on the first dismiss.
        if (cnt < threshold) return
        val dateKey = "$KEY_PACK_POPUP_DATE_PREFIX$uid"
        if (KeyValueStore2.getString(dateKey) == today) return
        // The date is written before the delayed post, so if the activity finishes within the
        // delay the day's popup is still used up.
        KeyValueStore2.putString(dateKey, today)
        // The promotionPopAction value becomes the dialog's source name, and the dialog re-checks
        // the activity state when it runs 180 ms later.
        mainHandler.postDelayed({ showRechargeDismissPackDialog(fa, promotionPopAction) }, 180L)
    }

    /**
     * 高风险 / peer-device 用户判定（安全等级为 "2" 或 "4"）。
     */
    @JvmStatic
    fun isHighRiskOrPeer(): Boolean {
        val security = UserSession.riskLevel().trim()
        return security == "2" || security == "4"
    }

    /**
     * 新用户实时挽留窗口判定：
     *  1. 当前用户为男性（[UserSession.vipStatus] 的 gender == 1）
     *  2. 不是高风险 / peer-device（[isHighRiskOrPeer]）
     *  3. 配置天数 > 0（[UserSession.newUserRetentionDays()]）
     *  4. 注册时长 ≤ 配置天数（优先用 `userLocal_RegisterTime` 时间戳判定；
     *     若该字段不可用则 fallback 到 [MaleRegisterGiftManager.isShown]）。
     */
    @JvmStatic
    fun isWithinNewUserRetentionWindow(): Boolean {
        if (UserSession.gender() != 1) return false
        if (isHighRiskOrPeer()) return false
        val windowDays = UserSession.newUserRetentionDays()
        if (windowDays <= 0) return false
        val rawRegisterTime = UserSession.readString("userLocal_RegisterTime").trim()
        if (rawRegisterTime.isNotEmpty()) {
            val registerMillis = parseRegisterTimeMillis(rawRegisterTime)
            if (registerMillis > 0L) {
                val elapsed = System.currentTimeMillis() - registerMillis
                // Example: 7 configured days allow up to 604800000 ms since registration. A
                // registration time in the future gives a negative elapsed value and counts as
                // inside the window.
                return elapsed <= windowDays * DAY_MILLIS
            }
        }
        val uid = UserSession.currentUserId().trim()
        // Reached only when the register time is empty or parses to 0, so the gift-shown flag
        // stands in for the timestamp.
        if (uid.isNotEmpty() && MaleRegisterGiftManager.isShown(uid)) return true
        return false
    }

    /**
     * 解析注册时间字符串为毫秒时间戳，依次尝试几种格式，全部失败返回 0。
     */
    private fun parseRegisterTimeMillis(rawTime: String): Long {
        val formats = arrayOf(
            "yyyy/M/d HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy/MM/dd HH:mm:ss",
        )
        // The first pattern whose parse succeeds wins. A ParseException from a non-matching
        // pattern is caught and the next pattern is tried.
        for (format in formats) {
            try {
                val parsed = java.text.SimpleDateFormat(format, java.util.Locale.getDefault()).parse(rawTime)
                if (parsed != null) return parsed.time
            } catch (_: Throwable) {
                // 尝试下一种格式
            }
        }
        return 0L
    }

    private fun showRechargeDismissPackDialog(fa: FragmentActivity, popupActivity: String?) {
        if (fa.isFinishing || fa.isDestroyed) return
        // A null or blank value falls back to "RECHARGE_DISMISS_PACK".
        val src = popupActivity?.takeIf { it.isNotBlank() } ?: "RECHARGE_DISMISS_PACK"
        SpeedCoupon7DayPackDialog(fa, src).show()
    }

    /**
     * Uses the device's default time zone, so "today" follows the local calendar date.
     */
    private fun todayKey(): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    private fun isCallOrMatchActivity(activity: Activity): Boolean {
        // Matches a case-insensitive substring of the simple class name, so a class named
        // "VideoCallActivity" is excluded by "Call".
        val n = activity.javaClass.simpleName
        return n.contains("Call", ignoreCase = true) ||
            n.contains("Trtc", ignoreCase = true) ||
            n.contains("Match", ignoreCase = true) ||
            n.contains("SpeedDat", ignoreCase = true) ||
            n.contains("RtcEvaluate", ignoreCase = true)
    }
}
