package unnamed

import com.torletor.lib_rtc.RtcMediaConnection

/**
 * A call's media over one provider (TrtcMediaConnection): connect joins the room, setCaptureEnabled
 * turns local capture on or off while permitted holds, release tears everything down once.
 */
interface RtcMediaSession {
    val sessionInfo: Options2
    val isPublishing: Boolean
    val isVideoReady: Boolean

    /** Capture mode, expiry, pause and publishing packed into one number. */
    fun snapshot(): Long

    suspend fun connect(onFailure: (RtcMediaConnection.Failure) -> Unit)

    suspend fun setCaptureEnabled(enabled: Boolean, permitted: () -> Boolean)

    suspend fun release()
}
