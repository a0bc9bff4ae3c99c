/*
 * Fetches daily recharge-lottery info off the main thread, saves it, and either shows the lottery
 * dialog or moves on to the next home popup. HomePopupGate is marked showing before the dialog
 * opens. It is cleared if the dialog fails to open or once it is dismissed.
 * dailyLotteryPopupShowing is cleared on every exit through the finally block.
 */
package com.torletor.module_main.view.homefragment.homestub

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ApiServiceHolder
import unnamed.UserSession
import unnamed.HomePopupGate
import unnamed.KeyValueStore2
import unnamed.RechargeLotteryDialog

/**
 * Dismiss callback for the lottery dialog: it frees the popup gate, then continues to today-fate
 * after 400 ms or the daily popup after 300 ms.
 */
private fun HomeFirstFragment.resumeAfterLotteryPopup(shouldShowTodayFate: Boolean) {
    HomePopupGate.setDialogShowing(false)
    if (shouldShowTodayFate) tryShowTodayFateDelayed(400L) else tryShowDailyPopup(300L)
}

/**
 * 查询每日抽奖信息：满足条件时自动弹出抽奖弹窗，否则继续首页弹窗流程。请求在 IO 调度器上执行。
 */
internal suspend fun HomeFirstFragment.dailyLotteryPopupCheck(
    safeUid: String,
    tokenSnapshot: String,
    checkKey: String,
    today: String,
    shouldShowTodayFate: Boolean,
    reason: String
) {
    try {
        val info = withContext(Dispatchers.IO) { ApiServiceHolder.getService().getRechargeLotteryInfo("daily") }

        // 请求期间账号或登录态已变化，放弃后续处理
        val sceneChanged = safeUid != UserSession.getUid().trim() || tokenSnapshot != UserSession.getToken()
        if (sceneChanged) {
            return
        }
        // Info is saved and the check key is stamped with today only after the session check, so a
        // changed session records nothing for today.
        RechargeLotteryDialog.persistBean(context, info, "daily")
        KeyValueStore2.put(checkKey, today)

        val activity = activity
        if (info.active &&
            info.homeAutoPopupEnabled &&
            info.dailyFreeRemaining > 0 &&
            activity != null &&
            canShowDialogs() &&
            HomePopupGate.canShowDialog()) {
            // 先标记弹窗展示中，未能展示时复位
            HomePopupGate.setDialogShowing(true)
            val shown = RechargeLotteryDialog.showDialog(activity, info, "daily") {
                resumeAfterLotteryPopup(shouldShowTodayFate)
            }
            if (shown) {
                return
            }
            HomePopupGate.setDialogShowing(false)
        }

        // The fallback delay is 300 ms when reason is home_primary_continue and 0 ms otherwise.
        if (shouldShowTodayFate) tryShowTodayFateDelayed(400L) else tryShowDailyPopup(if (reason == "home_primary_continue") 300L else 0L)
    } catch (throwable: CancellationException) {
        throw throwable
    } catch (throwable: Throwable) {
        if (shouldShowTodayFate) tryShowTodayFateDelayed(400L) else tryShowDailyPopup(if (reason == "home_primary_continue") 300L else 0L)
    } finally {
        dailyLotteryPopupShowing = false
    }
}
