/*
 * Shows a local camera preview by creating a LiveKit room and a local video track, and rendering
 * that track into a view added to a container the caller supplies; this code never connects the
 * room. A call to start either reuses the existing track or builds the room, renderer, output
 * gate, sink and track in that order, then waits up to five seconds for a first frame. A mutex
 * serialises start and release, which share all the nullable fields. The snapshot method reads the
 * renderer and container on the main thread without taking the lock. Release tears things down in
 * a fixed order and keeps the fields if any step fails, so start refuses to run until a release
 * succeeds.
 */
package com.torletor.lib_rtc

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import android.util.Log
import android.view.ViewGroup
import com.torletor.lib_rtc.RtcVideoViews.RenderedVideoView
import io.livekit.android.LiveKit
import io.livekit.android.RoomOptions
import io.livekit.android.room.Room
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.LocalVideoTrackOptions
import io.livekit.android.room.track.VideoCaptureParameter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import livekit.org.webrtc.RendererCommon
import livekit.org.webrtc.VideoFrame
import livekit.org.webrtc.VideoProcessor
import livekit.org.webrtc.VideoSink
import unnamed.RtcCameraSelection
import unnamed.VideoCaptureProcessor

/**
 * The isOwnerActive callback is checked before work starts and again after each suspending phase,
 * so a preview whose owner went away fails instead of staying attached.
 */
internal class RtcLocalPreview(
    context: Context,
    private val processor: VideoProcessor,
    private val isOwnerActive: () -> Boolean
) {
    private val appContext = context.applicationContext
    private val mutex = Mutex()
    private var localRoom: Room? = null
    private var localTrack: LocalVideoTrack? = null
    private var renderer: RenderedVideoView? = null
    private var container: ViewGroup? = null
    private var frameSink: VideoSink? = null
    private var outputGate: VideoOutputGate<VideoFrame>? = null
    private var outputBinding: VideoOutputGate<VideoFrame>.OutputBinding? = null
    /**
     * This flag is set at the start of every release and cleared only when every cleanup step
     * succeeds. While it stays true, start throws.
     */
    private var releaseIncomplete = false

    suspend fun start(container: ViewGroup, frontCamera: Boolean): Unit = withContext(Dispatchers.Default) {
        mutex.withLock {
            check(isOwnerActive()) { "RTC preview owner unavailable" }
            try {
                if (releaseIncomplete) error("RTC preview release incomplete")
                val existingTrack = localTrack
                if (existingTrack != null) {
                    val target = if (frontCamera) CameraPosition.FRONT else CameraPosition.BACK
                    // The camera is switched only when the requested position differs from the
                    // track's current one, so repeated starts with the same camera skip the
                    // switch.
                    if (existingTrack.options.position != target) {
                        RtcCameraSelection.select(target, { existingTrack.options.position }, 6_000L) { position ->
                            existingTrack.switchCamera(position = position)
                        }
                    }
                    // View changes must run on the main thread. The owner is checked again because
                    // the camera switch may have suspended for a while.
                    withContext(Dispatchers.Main.immediate) {
                        check(isOwnerActive()) { "RTC preview owner changed" }
                        val activeRenderer = checkNotNull(renderer)
                        activeRenderer.setMirror(frontCamera)
                        // The container is compared by identity. When it is a different container,
                        // the same renderer is moved into it rather than a new renderer being
                        // created.
                        if (this@RtcLocalPreview.container !== container) {
                            this@RtcLocalPreview.container?.removeView(activeRenderer)
                            container.addView(
                                activeRenderer,
                                ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            )
                            this@RtcLocalPreview.container = container
                        }
                    }
                    return@withLock
                } else if (localRoom != null) {
                    error("RTC preview release incomplete")
                }

                val started = SystemClock.elapsedRealtime()
                LiveKit.init(appContext)
                val room = LiveKit.create(
                    appContext,
                    RoomOptions(
                        videoTrackCaptureDefaults = LocalVideoTrackOptions(
                            position = if (frontCamera) CameraPosition.FRONT else CameraPosition.BACK,
                            captureParams = VideoCaptureParameter(640, 360, 15)
                        )
                    )
                )
                // The room is stored before the later steps run, so the catch path's release can
                // free it if renderer or track creation fails.
                localRoom = room
                val activeRenderer = withContext(Dispatchers.Main.immediate) {
                    RenderedVideoView(container.context) {}.also { view ->
                        renderer = view
                        this@RtcLocalPreview.container = container
                        room.initVideoRenderer(view)
                        view.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
                        view.setMirror(frontCamera)
                        container.addView(
                            view,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                    }
                }
                val gate = VideoOutputGate<VideoFrame>(isOwnerActive) { VideoOutputGate.defaultOwnerCheck() }
                    .also { outputGate = it }
                outputBinding = gate.bind(activeRenderer::onFrame, null)
                val firstFrame = CompletableDeferred<Unit>()
                // The sink completes the deferred on every frame, but only the first completion
                // has any effect. Each frame is then forwarded through the gate to the renderer
                // binding.
                val sink = VideoSink { frame ->
                    firstFrame.complete(Unit)
                    gate.dispatchToPrimary(frame)
                }
                frameSink = sink
                val track = room.localParticipant.createVideoTrack(videoProcessor = processor)
                localTrack = track
                track.addRenderer(sink)
                track.startCapture()
                // A timeout returns null and is not treated as an error. If the owner is still
                // active, start succeeds even when no frame has arrived, and the logged time is
                // then about 5000 ms.
                withTimeoutOrNull(5_000) { firstFrame.await() }
                check(isOwnerActive()) { "RTC preview owner changed" }
                Log.i("SelfRtcMedia", "preview firstFrameMs=${SystemClock.elapsedRealtime() - started}")
            } catch (e: Exception) {
                // Cleanup runs under NonCancellable, so a cancelled start still tears down. A
                // cleanup failure is attached to the original exception rather than replacing it.
                try {
                    withContext(NonCancellable) {
                        releaseLocked()
                    }
                } catch (cleanup: Exception) {
                    e.addSuppressed(cleanup)
                }
                throw e
            }
        }
    }

    suspend fun snapshot(container: ViewGroup): Bitmap? = withContext(Dispatchers.Main.immediate) {
        val view = renderer
        if (!isOwnerActive() || this@RtcLocalPreview.container !== container || view == null ||
            !view.isAvailable || !view.rendered || view.width <= 0 || view.height <= 0
        ) return@withContext null
        // The longer side is scaled down to at most 720 pixels and never scaled up. For example, a
        // 1280x720 view gives a scale of 0.5625 and a 720x405 bitmap, while a 640x360 view keeps a
        // scale of 1.
        val scale = minOf(1f, 720f / maxOf(view.width, view.height))
        view.getBitmap(
            (view.width * scale).toInt().coerceAtLeast(1),
            (view.height * scale).toInt().coerceAtLeast(1)
        )
    }

    /**
     * Release runs under NonCancellable so that a cancelled caller cannot stop it halfway.
     */
    suspend fun release() = withContext(NonCancellable + Dispatchers.Default) {
        mutex.withLock {
            releaseLocked()
        }
    }

    private suspend fun releaseLocked() {
        // The flag is set before any step runs, so even a failure partway through blocks later
        // starts.
        releaseIncomplete = true
        outputGate?.close()
        var failure: Exception? = null
        // Runs each cleanup step and keeps only the first failure.
        suspend fun attempt(block: suspend () -> Unit) {
            try {
                block()
            } catch (e: Exception) {
                if (failure == null) failure = e
            }
        }
        // Capture is stopped and the renderer removed from the track before waiting on the output
        // binding. The view is released only after that wait.
        attempt { localTrack?.stopCapture() }
        attempt { (processor as? VideoCaptureProcessor)?.releaseCapture() }
        attempt { frameSink?.let { localTrack?.removeRenderer(it) } }
        attempt { outputBinding?.awaitDrained() }
        attempt {
            withContext(Dispatchers.Main.immediate) {
                renderer?.release()
                renderer?.let { view -> container?.removeView(view) }
            }
        }
        attempt { localTrack?.dispose() }
        attempt { localRoom?.release() }
        // On failure every reference is kept, so a later release can repeat all the steps on the
        // same objects.
        if (failure == null) {
            localRoom = null
            localTrack = null
            renderer = null
            container = null
            frameSink = null
            outputGate = null
            outputBinding = null
            releaseIncomplete = false
        }
        // Only the first failure is rethrown, and it is thrown after every step has been
        // attempted.
        failure?.let { throw it }
    }
}
