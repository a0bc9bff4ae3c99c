/*
 * Sends the end-of-call receipt through signaling and, on success, stores the refreshed call with
 * endConfirmed set, then stops.
 */
package com.torletor.lib_rtc

import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import unnamed.RtcException

/**
 * 结束回执重试：仅在协程活跃且仍为当前通话时发送；
 * 503/429 与 IO 错误在 500 ms 后重试，其他错误直接放弃。
 */
internal suspend fun CoroutineScope.EndReceiptRetryLoop(
    controller: RtcCallSessionController,
    reason: String,
    endCause: String,
) {
    // The loop exits without confirming once the scope is cancelled or this controller stops
    // owning the current call.
    while (isActive && controller.isCurrentCall()) {
        try {
            controller.signaling.endCall(reason, controller.isInitiator, endCause)
            // The state is updated only after endCall returns, so a failed send never sets
            // endConfirmed.
            controller.state.update { it.copy(call = controller.signaling.currentCall(), endConfirmed = true) }
            controller.trace("stage=end-confirmed")
            return
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic Exception handler would otherwise treat
            // it as a give-up.
            throw e
        } catch (e: RtcException) {
            if (e.code != 503 && e.code != 429) return
            delay(500L)
        } catch (_: IOException) {
            delay(500L)
        } catch (_: Exception) {
            return
        }
    }
}
