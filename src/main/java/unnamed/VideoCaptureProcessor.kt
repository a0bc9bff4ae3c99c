package unnamed

import livekit.org.webrtc.VideoProcessor

/**
 * A camera frame processor that holds resources on the capture thread: releaseCapture frees them
 * once capture has stopped, close ends the processor for good.
 */
interface VideoCaptureProcessor : VideoProcessor {
    fun releaseCapture()

    fun close()
}
