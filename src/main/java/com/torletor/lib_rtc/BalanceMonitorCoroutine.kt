/*
 * Refreshes the call balance every three seconds while the media session is connected and stores
 * it in the controller's balance flow. It logs only when the computed warning value changes.
 * Errors are logged and polling continues.
 */
package com.torletor.lib_rtc

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import unnamed.ExceptionFormatter

internal class BalanceMonitorCoroutine(
    private val active: RtcMediaSession,
    private val controller: RtcCallSessionController,
) {

    /**
     * 中文说明：通话连接期间每三秒刷新一次余额，提醒秒数变化时记录日志。
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Starts at -1, the same value used for a null balance, so a null first result is not
        // logged.
        var lastWarning = -1
        while (scope.isActive) {
            // Outside CONNECTED the pass is skipped but the delay still runs, so polling resumes
            // once the phase returns.
            if (active.states.value.phase == RtcMediaSession.Phase.CONNECTED) {
                try {
                    val balance = controller.balanceFlow
                    balance.value = controller.fetchBalance()
                    val warningSeconds = controller.balanceFlow.value
                        ?.warningSeconds(controller.clock().invoke())
                        ?: -1
                    if (warningSeconds != lastWarning) {
                        RtcCallSessionController.logger(controller).invoke("stage=balance-notice warningSeconds=$warningSeconds")
                        lastWarning = warningSeconds
                    }
                } catch (throwable: CancellationException) {
                    throw throwable
                } catch (throwable: Exception) {
                    RtcCallSessionController.logger(controller).invoke("stage=balance-notice failure=${ExceptionFormatter.describe(throwable)}")
                }
            }
            delay(3000L)
        }
    }
}
