package unnamed

import io.livekit.android.renderer.TextureViewRenderer
import livekit.org.webrtc.VideoFrame

/**
 * The state one media connection shares with the call screen: what is captured (camera or not,
 * which camera), when video was last seen, the frames going out and coming in, and the preview's
 * renderer set-up. close makes it not ready for good.
 */
class MediaController(secure: Boolean, private val clock: () -> Long = { android.os.SystemClock.elapsedRealtime() }) {
    val capture = Capture(if (secure) Mode.CAMERA else Mode.AUDIO)
    val timing = Timing()
    val health = Health()
    val frames = Frames()
    val preview = Preview()
    @Volatile var localFrameListener: ((VideoFrame) -> Unit)? = null

    /** A local camera frame went out within the last second. */
    fun isPublishingNow(): Boolean = frames.lastLocalAt.let { it != null && clock() - it <= FRESH_MILLIS / 3 }

    private val localState = LocalState()
    private val remoteState = RemoteState()

    fun localState(): LocalState = localState

    fun remoteState(): RemoteState = remoteState

    /** What this side sends the peer: whether its camera is on. */
    inner class LocalState {
        fun flag(): Flag = Flag { capture.current.isCamera }
    }

    fun interface Flag {
        fun current(): Boolean
    }

    /** What the peer last said of its camera. */
    class RemoteState {
        @Volatile private var isCameraOn: Boolean? = null

        fun update(cameraOn: Boolean) {
            isCameraOn = cameraOn
        }
    }

    private val audioMute = AudioMute()

    fun audioMute(): AudioMute = audioMute

    /** The microphone stays muted once the controller is closed. */
    inner class AudioMute {
        fun isMutedAt(now: Long): Boolean = !capture.isReady
    }

    fun close() {
        capture.isReady = false
        preview.renderer = null
    }

    enum class Mode(val mode: Int, val isCamera: Boolean) { AUDIO(0, false), CAMERA(1, true) }

    class Snapshot(private val kind: Mode, val isFrontCamera: Boolean) {
        val mode: Int get() = kind.mode
        val isCamera: Boolean get() = kind.isCamera
    }

    class Capture(mode: Mode) {
        @Volatile var current = Snapshot(mode, true)
            private set
        @Volatile var isReady = true
            internal set

        fun setFrontCamera(front: Boolean) {
            current = Snapshot(if (current.isCamera) Mode.CAMERA else Mode.AUDIO, front)
        }
    }

    /** Fresh: remote video within the last 3 s; expired: video was seen once and then stopped for 10 s. */
    inner class Timing {
        fun isFresh(now: Long): Boolean = health.lastVideoAt.let { it != null && now - it <= FRESH_MILLIS }

        fun isExpired(now: Long): Boolean = health.lastVideoAt.let { it != null && now - it > EXPIRY_MILLIS }
    }

    inner class Health {
        @Volatile internal var lastVideoAt: Long? = null

        fun markVideo() {
            lastVideoAt = clock()
        }
    }

    inner class Frames {
        @Volatile internal var lastLocalAt: Long? = null
        @Volatile internal var lastRemoteAt: Long? = null

        fun onLocalFrame(frame: VideoFrame) {
            lastLocalAt = clock()
        }

        fun onRemoteFrame(frame: VideoFrame) {
            lastRemoteAt = clock()
        }
    }

    /** Keeps how the room sets up a preview renderer, for the call screen's renderer. */
    class Preview {
        @Volatile internal var renderer: ((TextureViewRenderer) -> Unit)? = null

        fun bind(setUp: (TextureViewRenderer) -> Unit) {
            renderer = setUp
        }
    }

    private companion object {
        const val FRESH_MILLIS = 3_000L
        const val EXPIRY_MILLIS = 10_000L
    }
}
