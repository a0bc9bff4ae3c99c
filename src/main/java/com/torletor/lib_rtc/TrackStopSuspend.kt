/*
 * Suspending invoke that stops the connection's camera track when present.
 */
package com.torletor.lib_rtc

class TrackStopSuspend(
    private val outer: TrtcMediaConnection,
) {
    suspend operator fun invoke() {
        outer.getCameraTrack()?.stop()
    }
}
