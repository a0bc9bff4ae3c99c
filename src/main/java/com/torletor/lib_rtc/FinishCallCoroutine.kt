/*
 * Ends a call session by launching EndReceiptSender, waiting for the media session to reach a
 * terminal phase and then releasing the UI. It records progress in the controller's shared session
 * state: first the media-released flag, then a CLOSING state, then a final CLOSED or
 * RELEASE_FAILED state. The controller is unregistered only when no release step failed.
 */
package com.torletor.lib_rtc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FinishCallCoroutine(
    private val active: RtcMediaSession?,
    private val controller: RtcCallSessionController,
    private val failure: RtcCallSessionController.Failure,
    private val endCause: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // This launch runs alongside the media wait and is joined only after the flag update and
        // log, so it does not delay them.
        val endReceipt = scope.launch { EndReceiptSender(controller = controller, endCause = endCause) }

        // With no active session, terminal is null and native release counts as successful;
        // otherwise this suspends until a status passes TerminalPhaseCheck.
        val terminal = active?.states?.let {
            it.first { status -> TerminalPhaseCheck(status) }
        }
        val nativeReleaseFailed = terminal?.phase == RtcMediaSession.Phase.RELEASE_FAILED
        val state = RtcCallSessionController.sessionState(controller)
        // Only the media-released flag changes; retry until no concurrent update got in between.
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, current.copy(mediaReleased = !nativeReleaseFailed))) break
        }
        try {
            RtcCallSessionController.logger(controller).invoke("stage=local-media-released success=${!nativeReleaseFailed}")
        } catch (e: Exception) {
        }
        endReceipt.join()
        // CLOSING is published only after endReceipt has finished.
        RtcCallSessionController.sessionState(controller).value = RtcCallSessionController.SessionState(
            phase = RtcCallSessionController.Phase.CLOSING,
            call = RtcCallSessionController.callTracker(controller).currentCall(),
            failure = if (nativeReleaseFailed) RtcCallSessionController.Failure.MEDIA_RELEASE
            else failure,
            terminalSeen = RtcCallSessionController.callTracker(controller).currentCall()?.status() == "ENDED",
            mediaReleased = !nativeReleaseFailed,
        )
        // An Exception from uiRelease becomes a flag instead of propagating, so the final state is
        // still written.
        val uiReleaseFailed = try {
            RtcCallSessionController.uiRelease(controller).invoke()
            false
        } catch (e: Exception) {
            true
        }
        val releaseFailed = nativeReleaseFailed || uiReleaseFailed
        // Any release failure skips unregistration and leaves the controller registered.
        if (!releaseFailed && RtcCallSessionController.isRegistered(controller)) {
            RtcCallSessionController.callRegistry(controller).unregister(controller)
            RtcCallSessionController.setRegistered(controller, false)
        }
        RtcCallSessionController.sessionState(controller).value = RtcCallSessionController.SessionState(
            phase = if (releaseFailed) RtcCallSessionController.Phase.RELEASE_FAILED
            else RtcCallSessionController.Phase.CLOSED,
            call = RtcCallSessionController.callTracker(controller).currentCall(),
            failure = when {
                nativeReleaseFailed -> RtcCallSessionController.Failure.MEDIA_RELEASE
                uiReleaseFailed -> RtcCallSessionController.Failure.UI_RELEASE
                else -> failure
            },
            terminalSeen = RtcCallSessionController.callTracker(controller).currentCall()?.status() == "ENDED",
            mediaReleased = !nativeReleaseFailed,
        )
    }
}
