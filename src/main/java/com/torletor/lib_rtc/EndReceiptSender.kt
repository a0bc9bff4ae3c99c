/*
 * Picks the end reason and sends the end receipt, with all retries bounded to 10 seconds. Nothing
 * is sent if the call is already ENDED or no longer current.
 */
package com.torletor.lib_rtc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun CoroutineScope.EndReceiptSender(controller: RtcCallSessionController, endCause: String) {
    if (controller.signaling.currentCall()?.status() == "ENDED" || !controller.isCurrentCall()) return
    // A requested REJECTED becomes HANGUP once the call is CONNECTING or later. With no request, a
    // missing call gives REJECTED for the callee and CANCELLED otherwise.
    val reason = when (val requested = controller.requestedReason) {
        "REJECTED" -> if (controller.signaling.currentCall()?.status() in setOf("CONNECTING", "READY", "ACTIVE", "SUSPENDED")) "HANGUP" else "REJECTED"
        null -> if (controller.signaling.currentCall() == null && controller.selfId == controller.callInfo().calleeId()) {
            "REJECTED"
        } else if (controller.signaling.currentCall() == null) {
            "CANCELLED"
        } else {
            "HANGUP"
        }
        else -> requested
    }
    // On timeout the block yields null and the receipt stays unconfirmed, with no error raised.
    withTimeoutOrNull(10000L) { EndReceiptRetryLoop(controller, reason, endCause) }
}
