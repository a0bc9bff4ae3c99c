/*
 * Polls the call's audit endpoint about once a second while the session is live, passing each
 * response and the clock readings taken around the request to the controller's audit handler;
 * failures are logged and polling continues.
 */
package com.torletor.lib_rtc

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import unnamed.ExceptionFormatter

internal class AuditMonitorCoroutine(private val controller: RtcCallSessionController) {

    /**
     * 中文说明：仅在 TRTC 通话中每秒拉取一次审计数据并上报，直到通话结束。
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null view also returns here, because null never equals "TRTC".
        if (controller.view?.tag != "TRTC") {
            return
        }
        while (scope.isActive && !RtcCallSessionController.isEnded(controller)) {
            try {
                controller.tickPermission()
                // The clock is read before the request and again after it, so applyControl gets
                // both ends of the round trip.
                val sent = controller.clock().invoke()
                val audit = controller.apiClient().post(
                    "rtc/calls/" + controller.callInfo().callId + "/audit",
                    RtcAuditRequest.bodyOf(controller.callInfo()),
                )
                controller.tickPermission()
                controller.audit.applyControl(
                    audit,
                    controller.callInfo().callId,
                    controller.callInfo().recordId,
                    sent,
                    controller.clock().invoke(),
                )
            } catch (throwable: CancellationException) {
                // Rethrown so that cancellation stops the loop instead of being logged as a
                // failure.
                throw throwable
            } catch (throwable: Exception) {
                RtcCallSessionController.logger(controller).invoke("stage=trtc-audit failure=${ExceptionFormatter.describe(throwable)}")
            }
            delay(1000L)
        }
    }
}
