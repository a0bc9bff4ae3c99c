/*
 * Waits for the frame channel to complete inside Timeouts.runWithTimeout(5000L), returning at once
 * if the room was never entered.
 */
package com.torletor.lib_rtc

import unnamed.Timeouts

class DelayedCompletionSuspend(
    private val outer: TrtcMediaConnection,
) {
    suspend operator fun invoke() {
        if (!outer.isRoomEntered()) {
            return
        }
        Timeouts.runWithTimeout(5000L) {
            CompletionAwaitSuspend(outer).invoke()
        }
    }
}
