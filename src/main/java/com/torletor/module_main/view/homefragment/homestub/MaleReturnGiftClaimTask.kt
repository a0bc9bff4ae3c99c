/*
 * Claims the return gift off the main thread and, if it is granted, shows the gift dialog.
 * Otherwise control passes to the daily lottery check and then to today-fate or the daily popup.
 * Results are dropped if the uid or token changed during the request. registerGiftPopupShowing is
 * cleared on every exit.
 */
package com.torletor.module_main.view.homefragment.homestub

import com.torletor.module_main.view.dialog.MaleRegisterGiftDialog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ApiServiceHolder
import unnamed.UserSession
import unnamed.HomePopupGate
import unnamed.KeyValueStore2

/**
 * 领取男性回归礼物：领取成功且可弹窗时展示礼物弹窗，否则继续首页弹窗流程。请求在 IO 调度器上执行。
 */
internal suspend fun HomeFirstFragment.maleReturnGiftClaimTask(
    safeUid: String,
    tokenSnapshot: String,
    checkKey: String,
    today: String,
    shouldShowTodayFate: Boolean,
    reason: String
) {
    try {
        val res = withContext(Dispatchers.IO) { ApiServiceHolder.getService().claimReturnGift() }
        // 请求期间账号或登录态已变化，放弃后续处理
        val sceneChanged = safeUid != UserSession.getUid().trim() || tokenSnapshot != UserSession.getToken()
        if (sceneChanged) {
            return
        }
        KeyValueStore2.put(checkKey, today)
        if (res.granted) {
            // The granted flag is set on firstModel even when no dialog can be shown.
            firstModel.setReturnGiftGranted(true)
            if (canShowDialogs() && HomePopupGate.canShowDialog()) {
                val dialog = MaleRegisterGiftDialog.Companion().showReturnGift(childFragmentManager, res)
                if (dialog) {
                    // If today-fate was requested, this only sets pendingAfterRegister, and the
                    // chain stops at the gift dialog.
                    if (shouldShowTodayFate) pendingAfterRegister = true
                    return
                }
            }
        }
        // A true result ends this task without the fallback popups.
        if (tryShowDailyLottery(safeUid, shouldShowTodayFate, reason)) {
            return
        }
        if (shouldShowTodayFate) tryShowTodayFateDelayed(400L) else tryShowDailyPopup(if (reason == "home_primary_continue") 300L else 0L)
    } catch (throwable: CancellationException) {
        throw throwable
    } catch (throwable: Throwable) {
        if (tryShowDailyLottery(safeUid, shouldShowTodayFate, reason)) {
            return
        }
        if (shouldShowTodayFate) tryShowTodayFateDelayed(400L) else tryShowDailyPopup(if (reason == "home_primary_continue") 300L else 0L)
    } finally {
        registerGiftPopupShowing = false
    }
}
