/*
 * Reports whether the session state's phase is CLOSED or RELEASE_FAILED, the two phases treated as
 * ended.
 */
package com.torletor.lib_rtc

internal suspend fun AwaitClosedCheck(state: RtcCallSessionController.SessionState): Boolean =
    state.phase() == RtcCallSessionController.Phase.CLOSED || state.phase() == RtcCallSessionController.Phase.RELEASE_FAILED
