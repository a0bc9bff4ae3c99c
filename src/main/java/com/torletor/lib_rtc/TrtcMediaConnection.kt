/*
 * Runs one media session over a TRTC sub-cloud, using a LiveKit room for the local camera track
 * and for preview renderer setup. connect creates the LiveKit room and the sub-cloud, enters the
 * TRTC room, waits for onEnterRoom, then starts a loop that sends packets from the continuation
 * senders as custom commands. setCaptureEnabled, under the same mutex, decides whether camera
 * frames, a placeholder image or no video is pushed as custom video. Remote video frames and local
 * camera frames arrive on other threads and share frameLock, and the released, failed, paused and
 * permitted state decide whether anything is sent. release runs once and tears down in a fixed
 * order that waits for running frame callbacks and for the room exit.
 */
package com.torletor.lib_rtc

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import io.livekit.android.LiveKit
import io.livekit.android.RoomOptions
import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.Room
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.LocalVideoTrackOptions
import io.livekit.android.room.track.VideoCaptureParameter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import livekit.org.webrtc.JavaI420Buffer
import livekit.org.webrtc.VideoFrame
import livekit.org.webrtc.VideoProcessor
import livekit.org.webrtc.VideoSink
import unnamed.I420Converter
import unnamed.MediaController
import unnamed.Options2
import unnamed.PlaceholderImage
import unnamed.RtcAuxVideoContinuation
import unnamed.RtcCameraSelection
import unnamed.RtcMediaSession
import unnamed.SessionStore
import unnamed.StreamState
import unnamed.VideoCaptureProcessor
import unnamed.createCameraTrack
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The constructor fails if the join request has no provider or does not match the session store,
 * so a built instance always holds credentials for the current session.
 */
class TrtcMediaConnection(
        context: Context,
        private val joinRequest: RtcMediaJoin,
        private val sessionStore: SessionStore,
        private val videoProcessor: VideoProcessor? = null,
        private val mediaSupervisor: MediaController = MediaController(joinRequest.isSecure),
        private val prepareCamera: suspend () -> Unit = {},
        private val qualityPolicy: RtcMediaSettings = RtcMediaSettings.forQuality(joinRequest.quality.name),
) : RtcMediaSession {
    // The 800 ms send loop started at the end of connect; release cancels and joins it.
    private var mediaLoopJob: Job? = null
    // At most one placeholder loop runs; startPlaceholder returns early while this job is active.
    private var placeholderJob: Job? = null
    @Volatile private var failureListener: ((RtcMediaConnection.Failure) -> Unit)? = null
    @Volatile private var videoSender: RtcVideoContinuation? = null
    @Volatile private var auxVideoSender: RtcAuxVideoContinuation? = null
    // The process-wide TRTC instance from which subCloud is created; release destroys it only
    // after the sub-cloud is gone.
    internal var sharedCloud: TRTCCloud? = null
    // The sub-cloud that enters the room and carries all sends; it is null before connect and
    // after release.
    internal var subCloud: TRTCCloud? = null
    // Set just before enterRoom, so release still calls exitRoom even if enterRoom throws.
    private var roomEntered = false
    // Makes connect a one-shot call; a second call fails its check.
    private var connectStarted = false
    internal var liveKitRoom: Room? = null
    private var cameraTrack: LocalVideoTrack? = null
    // True between startCapture and stopCapture, so capture is started once per enable and stopped
    // only when it was started.
    private var cameraTrackPublished = false
    // Lets onExitRoom tell an exit that release asked for from an unexpected one, which is
    // reported as a failure.
    private var exitRequested = false
    // Volatile because frame callbacks and the send loop read it off the main thread.
    @Volatile private var paused: Boolean = false
    private var videoSink: VideoSink? = null

    private val appContext = context.applicationContext
    private val credentials = requireNotNull(joinRequest.provider) { "RTC TRTC grant missing" }
    private val connectMutex = Mutex()
    // Every frame callback runs inside this lock, so release can wait for running callbacks by
    // briefly taking it.
    private val frameLock = Any()
    // Guards release so it runs once; reportFailure also ignores failures after this is set.
    private val released = AtomicBoolean(false)
    // Latches the first failure so the listener fires once.
    private val failed = AtomicBoolean(false)
    // A SupervisorJob keeps one failed child from cancelling the send loop or the placeholder
    // loop.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    // Completed by a successful onEnterRoom, or completed exceptionally by reportFailure so
    // connect's wait ends early.
    private val connected = CompletableDeferred<Unit>()
    // Completed by onExitRoom; release awaits it after asking for the exit.
    private val exited = CompletableDeferred<Unit>()
    private val streamState = StreamState(joinRequest.isSecure) { SystemClock.elapsedRealtime() }
    // Capture predicate supplied by setCaptureEnabled; it stays false until capture is enabled and
    // returns to false on failure or release.
    @Volatile private var permitted: () -> Boolean = { false }

    init {
        // Rejects relay joins and any session store whose current value differs from this
        // request's connection.
        require(!joinRequest.isAllowRelay && sessionStore.get() == sessionInfo)
    }

    internal val cloudListener = object : TRTCCloudListener() {
        override fun onEnterRoom(result: Long) {
            // A positive result counts as success; zero or negative results fail the session
            // through reportFailure.
            if (result > 0) connected.complete(Unit) else reportFailure(RtcMediaConnection.Failure.MEDIA)
        }

        override fun onExitRoom(reason: Int) {
            exited.complete(Unit)
            // The deferred is completed first, so release's wait ends even when the exit was not
            // requested.
            if (!exitRequested) reportFailure(RtcMediaConnection.Failure.MEDIA)
        }

        override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
            reportFailure(RtcMediaConnection.Failure.MEDIA)
        }

        override fun onRemoteUserEnterRoom(userId: String?) {
            // Only the peer whose user id equals roomId affects pausing; setPaused(true) clears
            // the pause, so the peer's arrival resumes sending.
            if (userId == joinRequest.roomId) setPaused(true)
        }

        override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
            // The peer leaving sets paused, which stops custom commands, capture and placeholder
            // frames.
            if (userId == joinRequest.roomId) setPaused(false)
        }
    }

    // Only remote audio is used; the other callbacks are empty because the listener interface
    // requires them.
    private val audioFrameListener = object : TRTCCloudListener.TRTCAudioFrameListener {
        override fun onCapturedAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {}

        override fun onLocalProcessedAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {}

        override fun onMixedAllAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {}

        override fun onMixedPlayAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {}

        override fun onRemoteUserAudioFrame(
            frame: TRTCCloudDef.TRTCAudioFrame?,
            userId: String?,
        ) {
            // Counts audio from the peer only when the frame looks valid: non-empty data, a sample
            // rate from 8000 to 192000 and one or two channels. For example, a 48000 Hz stereo
            // frame with data is marked.
            if (alive() && userId == joinRequest.roomId && frame != null && (frame.data?.size ?: 0) > 0 && frame.sampleRate in 8_000..192_000 && frame.channel in 1..2) {
                streamState.markAudio()
            }
        }

        override fun onVoiceEarMonitorAudioFrame(frame: TRTCCloudDef.TRTCAudioFrame?) {}
    }

    override val sessionInfo: Options2 get() = joinRequest.connection

    // Packs the capture mode together with the expiry, pause and publishing flags.
    override fun snapshot(): Long = mediaSupervisor.capture.current.mode * 8L + (if (mediaSupervisor.timing.isExpired(SystemClock.elapsedRealtime())) 4 else 0) + (if (paused) 2 else 0) + (if (mediaSupervisor.isPublishingNow()) 1 else 0)

    override suspend fun release() {
        // NonCancellable lets teardown finish even when the caller is cancelled.
        withContext(NonCancellable) {
            if (!released.compareAndSet(false, true)) return@withContext
            // Setting the always-false predicate first makes canCapture false, so callbacks that
            // run from here on send nothing.
            permitted = { false }
            mediaSupervisor.close()
            streamState.release()
            videoSender?.close()
            auxVideoSender?.close()
            sessionStore.close()
            credentials.close()
            // The placeholder loop and the send loop are joined before the mutex is taken, so
            // neither can send during teardown.
            placeholderJob?.cancelAndJoin()
            placeholderJob = null
            mediaLoopJob?.cancelAndJoin()
            scope.cancel()
            connectMutex.withLock {
                var failure: Exception? = null

                // Runs one teardown step and keeps the first error so the later steps still run.
                suspend fun attempt(action: suspend () -> Unit) {
                    try {
                        action()
                    } catch (e: Exception) {
                        if (failure == null) failure = e
                    }
                }

                // Capture stops before the track is stopped, so startCapture is not left active on
                // a stopped track.
                attempt { withContext(Dispatchers.Main.immediate) { releaseCapture() } }
                attempt {
                    withContext(Dispatchers.Main.immediate) {
                        cameraTrack?.let { track ->
                            videoSink?.let(track::removeRenderer)
                            track.stop()
                        }
                    }
                }
                // Waits for frame callbacks that are still running.
                synchronized(frameLock) {}
                // The audio listener and custom capture are switched off only after running frame
                // callbacks have finished.
                attempt {
                    withContext(Dispatchers.Main.immediate) {
                        subCloud?.let { cloud ->
                            cloud.setAudioFrameListener(null)
                            cloud.enableCustomVideoCapture(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false)
                        }
                    }
                }
                attempt {
                    withContext(Dispatchers.Main.immediate) {
                        // exitRequested is set before exitRoom so the resulting onExitRoom is not
                        // reported as a failure.
                        if (roomEntered) {
                            exitRequested = true
                            subCloud?.exitRoom()
                        }
                    }
                }
                // Waits for onExitRoom before the sub-cloud is destroyed.
                attempt { if (exitRequested) exited.await() }
                attempt {
                    withContext(Dispatchers.Main.immediate) {
                        // The listener is removed and the sub-cloud destroyed before the shared
                        // instance, since the sub-cloud comes from it.
                        subCloud?.let { cloud ->
                            cloud.removeListener(cloudListener)
                            sharedCloud?.destroySubCloud(cloud)
                        }
                        subCloud = null
                    }
                }
                attempt {
                    withContext(Dispatchers.Main.immediate) {
                        if (sharedCloud != null) TRTCCloud.destroySharedInstance()
                        sharedCloud = null
                    }
                }
                attempt {
                    liveKitRoom?.let { room ->
                        room.disconnect()
                        room.release()
                    }
                }

                // References stay in place if any step failed, and the first error is rethrown
                // after every step has run.
                if (failure == null) {
                    cameraTrack = null
                    liveKitRoom = null
                    videoSink = null
                }
                failure?.let { throw it }
            }
        }
    }

    // Runs under connectMutex so it never overlaps connect or the teardown inside release. Later
    // calls replace the predicate.
    override suspend fun setCaptureEnabled(enabled: Boolean, permitted: () -> Boolean) {
        connectMutex.withLock {
            this.permitted = if (enabled) permitted else ({ false })
            val snapshot = mediaSupervisor.capture.current
            // A placeholder is wanted in secure mode when capture is allowed but the capture mode
            // is not the camera and nothing is being published.
            val wantPlaceholder = joinRequest.isSecure && enabled && canCapture() && !snapshot.isCamera && !mediaSupervisor.isPublishingNow()
            val cloud = subCloud
            withContext(Dispatchers.Main.immediate) {
                // Video stays muted unless a placeholder or camera frames will be sent, which only
                // happens in secure mode.
                val publishVideo = wantPlaceholder || (joinRequest.isSecure && enabled && canCapture() && snapshot.isCamera)
                cloud?.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, !publishVideo)
            }

            // Any case that rules out the camera stops capture, then starts or stops the
            // placeholder to match wantPlaceholder.
            if (!joinRequest.isSecure || !enabled || !canCapture() || !snapshot.isCamera) {
                releaseCapture()
                if (wantPlaceholder) startPlaceholder() else releasePlaceholder()
            } else {
                releasePlaceholder()
                // prepareCamera may suspend, so capture permission and the camera mode are checked
                // again afterwards.
                prepareCamera()
                if (canCapture() && mediaSupervisor.capture.current.isCamera) {
                    // The track and its sink are created once and reused, and each frame goes to
                    // publishProcessedFrame.
                    val track = cameraTrack ?: run {
                        val room = checkNotNull(liveKitRoom)
                        createCameraTrack(room.localParticipant, videoProcessor).also { created ->
                            cameraTrack = created
                            val sink = VideoSink { frame -> publishProcessedFrame(frame) }
                            videoSink = sink
                            created.addRenderer(sink)
                        }
                    }
                    if (!cameraTrackPublished && canCapture()) {
                        track.startCapture()
                        cameraTrackPublished = true
                    }
                    val position = if (snapshot.isFrontCamera) CameraPosition.FRONT else CameraPosition.BACK
                    if (track.options.position != position) {
                        try {
                            // Switches to the wanted camera, passing a limit of 6000L to
                            // RtcCameraSelection.
                            RtcCameraSelection.select(position, { track.options.position }, 6000L) { target ->
                                track.switchCamera(position = target)
                            }
                        } catch (e: IllegalStateException) {
                            // After the capture has started, a failed switch is not fatal: the
                            // capture state is set to the camera the track actually uses.
                            if (!cameraTrackPublished || !canCapture()) throw e
                            mediaSupervisor.capture.setFrontCamera(track.options.position == CameraPosition.FRONT)
                        }
                    }
                }
            }

            // Permission or pausing may have changed while this method suspended, so everything is
            // shut off again if capture is no longer allowed.
            if (!canCapture()) {
                releasePlaceholder()
                withContext(Dispatchers.Main.immediate) {
                    cloud?.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)
                }
                releaseCapture()
            }
        }
    }

    override suspend fun connect(onFailure: (RtcMediaConnection.Failure) -> Unit) {
        connectMutex.withLock {
            // Fails if connect already ran, the session is released or failed, or the
            // elapsed-realtime clock has passed maxDurationMillis.
            check(!connectStarted && alive() && SystemClock.elapsedRealtime() < joinRequest.maxDurationMillis)
            connectStarted = true
            failureListener = onFailure
            // The session store calls startVideoSenders with its script, which creates the senders
            // the send loop reads.
            sessionStore.attach(::startVideoSenders)

            LiveKit.init(appContext)
            // The LiveKit capture defaults come from the current camera choice, the request's
            // width and height, and the quality policy's frame rate.
            val room = LiveKit.create(
                    appContext,
                    RoomOptions(
                            videoTrackCaptureDefaults = LocalVideoTrackOptions(
                                    position = if (mediaSupervisor.capture.current.isFrontCamera) CameraPosition.FRONT else CameraPosition.BACK,
                                    captureParams = VideoCaptureParameter(
                                            joinRequest.quality.width,
                                            joinRequest.quality.height,
                                            qualityPolicy.frameRate,
                                    ),
                            ),
                    ),
            )
            liveKitRoom = room

            if (joinRequest.isSecure) {
                mediaSupervisor.preview.bind { renderer: TextureViewRenderer -> room.initVideoRenderer(renderer) }
            }

            withContext(Dispatchers.Main.immediate) {
                check(alive())
                val cloud = TRTCCloud.sharedInstance(appContext)
                sharedCloud = cloud
                val sub = cloud.createSubCloud()
                subCloud = sub
                // Listener callbacks are posted to the main looper, so they run on the same thread
                // as the engine calls here.
                sub.setListenerHandler(Handler(Looper.getMainLooper()))
                sub.addListener(cloudListener)
                // The sub-cloud starts with no automatic stream receiving and with local audio and
                // video muted; setCaptureEnabled unmutes video.
                sub.setDefaultStreamRecvMode(false, false)
                sub.muteLocalAudio(true)
                sub.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)
                sub.setAudioFrameListener(audioFrameListener)

                if (joinRequest.isSecure) {
                    sub.enableCustomVideoCapture(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)
                    // Remote video from the peer is delivered as I420 byte arrays to
                    // onRemoteVideoFrame; a non-zero return fails connect.
                    check(
                            sub.setRemoteVideoRenderListener(
                                    joinRequest.roomId,
                                    TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420,
                                    TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY,
                            ) { userId, streamType, frame -> onRemoteVideoFrame(userId, streamType, frame) } == 0
                    )
                    val encParam = TRTCCloudDef.TRTCVideoEncParam()
                    // Each quality level maps to a fixed TRTC encoder resolution value, and the
                    // frame rate and bitrate come from the quality policy.
                    encParam.videoResolution = when (joinRequest.quality) {
                        RtcMediaJoin.Quality.P360 -> 108
                        RtcMediaJoin.Quality.P540 -> 110
                        RtcMediaJoin.Quality.P720 -> 112
                    }
                    encParam.videoFps = qualityPolicy.frameRate
                    encParam.videoBitrate = qualityPolicy.bitrate
                    encParam.videoResolutionMode = 1
                    encParam.enableAdjustRes = true
                    sub.setVideoEncoderParam(encParam)
                }

                // Checked again just before the credentials are taken, because they are consumed
                // only once the room is about to be entered.
                check(alive() && SystemClock.elapsedRealtime() < joinRequest.maxDurationMillis)
                val auth = credentials.takeCredentials()
                val params = TRTCCloudDef.TRTCParams()
                params.sdkAppId = credentials.sdkAppId.toInt()
                params.userId = joinRequest.userId
                params.strRoomId = sessionInfo.roomName
                params.userSig = auth.userSig
                params.privateMapKey = auth.authKey
                roomEntered = true
                try {
                    // Non-secure sessions enter as an audio call, secure ones as a video call.
                    sub.enterRoom(params, if (!joinRequest.isSecure) TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL else TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL)
                } finally {
                    // Drops the credentials from the parameter object once they were handed over.
                    params.userSig = ""
                    params.privateMapKey = ""
                }
            }
        }

        // Waits outside the mutex for onEnterRoom. A timeout after 10 seconds throws, and a
        // reported failure makes the await throw.
        withTimeout(10_000L) { connected.await() }
        check(alive())

        // Every 800 ms, a packet from the video sender is sent as command 1 and one from the aux
        // sender as command 2. Either is skipped while its sender is absent or returns null.
        mediaLoopJob = scope.launch {
            try {
                while (alive()) {
                    videoSender?.nextFrame()?.let { packet -> sendCustomCommand(1, packet) }
                    auxVideoSender?.encrypt(mediaSupervisor.capture.current.isCamera)
                        ?.let { packet -> sendCustomCommand(2, packet) }
                    delay(800L)
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so stopping the loop is not reported as a failure; any
                // other error fails the session.
                throw e
            } catch (e: Exception) {
                reportFailure(RtcMediaConnection.Failure.MEDIA)
            }
        }
    }

    override val isPublishing: Boolean
        get() {
            // Publishing requires a fresh acknowledgement from the video sender. A missing aux
            // sender counts as expired, and streamState.update combines the three values.
            val senderReady = videoSender?.isAckFresh ?: false
            return alive() && streamState.update(
                    auxVideoSender?.isExpired ?: true,
                    mediaSupervisor.timing.isFresh(SystemClock.elapsedRealtime()) && senderReady,
                    senderReady,
            )
        }

    override val isVideoReady: Boolean
        get() = alive() && !paused && (videoSender?.isAckFresh ?: false)

    private fun alive(): Boolean =
            !released.get() && !failed.get() && mediaSupervisor.capture.isReady

    internal fun reportFailure(reason: RtcMediaConnection.Failure) {
        // Only the first failure before release is handled. Capture is disabled, connect's wait is
        // failed, and then the listener is called.
        if (!released.get() && failed.compareAndSet(false, true)) {
            permitted = { false }
            streamState.fail()
            connected.completeExceptionally(IllegalStateException("RTC TRTC media failed"))
            failureListener?.invoke(reason)
        }
    }

    // Capture needs a live session, no pause and a predicate that currently returns true.
    private fun canCapture(): Boolean = alive() && !paused && permitted()

    private fun onRemoteVideoFrame(s1: String?, streamType: Int, frame: TRTCCloudDef.TRTCVideoFrame?) {
        synchronized(frameLock) {
            // Only the peer's main stream is handled; other users, other stream types and null
            // frames are ignored.
            if (alive() && s1 == joinRequest.roomId && streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG && frame != null) {
                try {
                    // Rotation arrives as quarter turns 0 to 3 and becomes degrees, so 1 becomes
                    // 90. A byte length that differs from the I420 size for the frame's width and
                    // height fails the session.
                    require(
                            frame.pixelFormat == TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420 &&
                                    frame.bufferType == TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY &&
                                    frame.rotation in 0..3,
                    )
                    val i420 = requireNotNull(frame.data)
                    require(i420.size == I420Converter.expectedSize(frame.width, frame.height))

                    val buffer = JavaI420Buffer.allocate(frame.width, frame.height)
                    val videoFrame = VideoFrame(
                            buffer,
                            frame.rotation * 90,
                            SystemClock.elapsedRealtimeNanos(),
                    )
                    try {
                        I420Converter.fill(
                                i420,
                                frame.width,
                                frame.height,
                                buffer.dataY,
                                buffer.strideY,
                                buffer.dataU,
                                buffer.strideU,
                                buffer.dataV,
                                buffer.strideV,
                        )
                        streamState.markFrame()
                        mediaSupervisor.health.markVideo()
                        mediaSupervisor.frames.onRemoteFrame(videoFrame)
                    } finally {
                        // The frame is released after the consumers return, so a consumer that
                        // keeps it must retain it.
                        videoFrame.release()
                    }
                } catch (e: Exception) {
                    reportFailure(RtcMediaConnection.Failure.MEDIA)
                }
            }
        }
    }

    // The send runs later on the main-thread scope, and paused and alive are checked then, so a
    // packet is dropped if the state changed in between. Both the reliable and the ordered flags
    // are off.
    private fun sendCustomCommand(command: Int, packet: ByteArray) {
        scope.launch {
            if (alive() && !paused) subCloud?.sendCustomCmdMsg(command, packet, false, false)
        }
    }

    private fun publishProcessedFrame(frame: VideoFrame) {
        synchronized(frameLock) {
            // Called from the LiveKit sink for each camera frame. The checks repeat after the
            // conversion because permission or mode may change meanwhile.
            if (canCapture() && mediaSupervisor.capture.current.isCamera) {
                val i420 = frame.buffer.toI420()
                if (i420 != null) {
                    try {
                        val data = I420Converter.toBytes(
                                i420.width,
                                i420.height,
                                i420.dataY,
                                i420.strideY,
                                i420.dataU,
                                i420.strideU,
                                i420.dataV,
                                i420.strideV,
                        )
                        if (canCapture() && mediaSupervisor.capture.current.isCamera) {
                            val currentCloud = subCloud
                            if (currentCloud != null) {
                                val videoFrame = TRTCCloudDef.TRTCVideoFrame().apply {
                                    pixelFormat = TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420
                                    bufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY
                                    this.data = data
                                    width = i420.width
                                    height = i420.height
                                    // Degrees become quarter turns, so 270 is sent as 3.
                                    rotation = frame.rotation / 90
                                    timestamp = TRTCCloud.generateCustomPTS()
                                }
                                currentCloud.sendCustomVideoData(
                                        TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                                        videoFrame,
                                )
                            }
                        }
                        // The local listener and frames.onLocalFrame get the original LiveKit
                        // frame, not the converted copy.
                        if (canCapture()) {
                            try {
                                mediaSupervisor.localFrameListener?.invoke(frame)
                            } catch (e: Exception) {
                                // A failing listener must not stop publishing.
                            }
                            mediaSupervisor.frames.onLocalFrame(frame)
                        }
                    } catch (e: Exception) {
                        reportFailure(RtcMediaConnection.Failure.MEDIA)
                    } finally {
                        // toI420 returns a buffer that must be released, so it is released even
                        // when sending fails.
                        i420.release()
                    }
                }
            }
        }
    }

    private fun sendPlaceholderFrame() {
        synchronized(frameLock) {
            // Sends only in the same state that startPlaceholder loops on: capture allowed, no
            // camera mode and no active publishing.
            if (canCapture() && !mediaSupervisor.capture.current.isCamera && !mediaSupervisor.isPublishingNow()) {
                try {
                    val currentCloud = subCloud
                    if (currentCloud != null) {
                        val videoFrame = TRTCCloudDef.TRTCVideoFrame().apply {
                            pixelFormat = TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420
                            bufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY
                            data = PlaceholderImage.bytes()
                            // The placeholder bytes are sent as a 160 by 288 I420 frame with no
                            // rotation.
                            width = 160
                            height = 288
                            rotation = 0
                            timestamp = TRTCCloud.generateCustomPTS()
                        }
                        currentCloud.sendCustomVideoData(
                                TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                                videoFrame,
                        )
                    }
                } catch (e: Exception) {
                    // A lost placeholder frame is replaced by the next one.
                }
            }
        }
    }

    private fun startPlaceholder() {
        if (placeholderJob?.isActive == true) return
        // Runs on Dispatchers.Default and sends a frame every 200 ms. The loop ends by itself once
        // its condition turns false.
        placeholderJob = scope.launch(Dispatchers.Default) {
            while (canCapture() && !mediaSupervisor.capture.current.isCamera && !mediaSupervisor.isPublishingNow()) {
                sendPlaceholderFrame()
                delay(200L)
            }
        }
    }

    private fun releasePlaceholder() {
        // Cancels without waiting, so one last placeholder frame can still be sent;
        // sendPlaceholderFrame checks its conditions again.
        placeholderJob?.cancel()
        placeholderJob = null
    }

    private fun releaseCapture() {
        // Does nothing unless capture was started. Clearing the flag lets the next enable call
        // startCapture again.
        if (cameraTrackPublished) {
            cameraTrack?.stopCapture()
            cameraTrackPublished = false
            (videoProcessor as? VideoCaptureProcessor)?.releaseCapture()
        }
    }

    private fun setPaused(value: Boolean) {
        // Pause changes are ignored once the session is released or has failed.
        if (!alive()) return
        // True resumes: the peer entered or the connection recovered (RoomEventListener); both flags take the pause.
        paused = !value
        streamState.setPaused(paused)
    }

    private fun startVideoSenders(script: ByteArray) {
        // The descriptor joins the call id, room name and TRTC app id with the session digest,
        // using newlines, and is shared by both senders.
        val descriptor = sessionInfo.callId + "\n" + sessionInfo.roomName + "\nTRTC:" + credentials.sdkAppId + ":" + credentials.sessionDigest
        // Each acknowledgement is passed to streamState with whether the media timing is currently
        // fresh.
        videoSender = RtcVideoContinuation(
                script,
                descriptor,
                joinRequest.userId,
                joinRequest.roomId,
                { streamState.acknowledge(mediaSupervisor.timing.isFresh(SystemClock.elapsedRealtime())) },
                { SystemClock.elapsedRealtime() },
        )
        // The aux sender exists only in secure mode; without it isPublishing treats aux data as
        // expired.
        if (joinRequest.isSecure) {
            auxVideoSender = RtcAuxVideoContinuation(
                    script,
                    descriptor,
                    joinRequest.userId,
                    joinRequest.roomId,
            ) { SystemClock.elapsedRealtime() }
        }
    }

    // What the teardown and capture pieces (MuteAndExitSuspend, applyCaptureEnabled, ...) read.
    internal var localPreviewOn = false
    internal val isCaptureActive: Boolean get() = canCapture()
    // Returns the deferred that onExitRoom completes.
    internal fun getFrameChannel(): CompletableDeferred<Unit> = exited
    internal fun isRoomEntered(): Boolean = roomEntered
    fun getSubCloud(): TRTCCloud? = subCloud
    internal fun getVideoSink(): VideoSink? = videoSink
    internal fun getCameraTrack(): LocalVideoTrack? = cameraTrack
    internal fun getMediaController(): MediaController = mediaSupervisor
    internal fun releaseCaptureOf() = releaseCapture()
    // What RoomEventListener, the room's events in the form the TRTC engine hands them, reads and calls.
    internal fun isConnectionHealthyFor(): Boolean = alive()
    // Returns the deferred that onEnterRoom completes, or that reportFailure completes
    // exceptionally.
    internal fun getFailureChannel(): CompletableDeferred<Unit> = connected
    internal fun getReleasedFlag(): AtomicBoolean = released
    internal fun getJoinRequest(): RtcMediaJoin = joinRequest
    internal fun getStreamState(): StreamState = streamState
    internal fun getVideoSender(): RtcVideoContinuation? = videoSender
    internal fun getAuxVideoSender(): RtcAuxVideoContinuation? = auxVideoSender
    // Goes through the same delayed, pause-checked send as the send loop.
    internal fun forwardCustomCommand(command: Int, packet: ByteArray) = sendCustomCommand(command, packet)
    internal fun setPausedOf(value: Boolean) = setPaused(value)

    companion object {
        @Deprecated("") const val LEGACY_MODE_1 = 1
        @Deprecated("") const val LEGACY_MODE_2 = 2
    }
}
