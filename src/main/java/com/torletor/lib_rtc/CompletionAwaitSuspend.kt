/*
 * Suspends until the connection's frame channel completes, which onExitRoom does.
 */
package com.torletor.lib_rtc

class CompletionAwaitSuspend(
    private val outer: TrtcMediaConnection,
) {
    suspend operator fun invoke() {
        outer.getFrameChannel().await()
    }
}
