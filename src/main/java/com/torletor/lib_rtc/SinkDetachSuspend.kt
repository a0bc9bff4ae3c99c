/*
 * Removes the connection's video sink from the camera track when both exist.
 */
package com.torletor.lib_rtc

class SinkDetachSuspend(
    private val outer: TrtcMediaConnection,
) {
    suspend operator fun invoke() {
        outer.getVideoSink()?.let { sink ->
            outer.getCameraTrack()?.removeRenderer(sink)
        }
    }
}
