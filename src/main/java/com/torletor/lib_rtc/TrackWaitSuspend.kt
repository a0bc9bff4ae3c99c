/*
 * Suspending invoke that closes the connection's media controller when called.
 */
package com.torletor.lib_rtc

class TrackWaitSuspend(
    private val outer: TrtcMediaConnection,
) {
    suspend operator fun invoke() {
        outer.getMediaController().close()
    }
}
