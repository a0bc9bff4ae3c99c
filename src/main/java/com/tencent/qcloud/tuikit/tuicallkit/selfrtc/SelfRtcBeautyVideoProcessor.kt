/*
 * Applies beauty filtering to camera frames on the capture GL thread and forwards them to a sink
 * as I420 frames. For each frame, onFrameCaptured runs process synchronously on the texture
 * buffer's handler thread. process draws the frame upright into an RGBA texture, runs either
 * FURenderer or SelfBeautyGlRenderer on it (chosen once by useSelfAi), and converts the result to
 * I420. The GL resources and glHandler are tied to the first thread that processes a frame, so
 * release must run on that thread, either directly or by posting to the front of its queue. The
 * volatile flags and ownerCurrent gate every delivery, and any failure forwards the original frame
 * instead.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import android.content.Context
import android.graphics.Matrix
import android.opengl.EGL14
import android.opengl.GLES20
import android.os.Handler
import android.util.Log
import com.faceunity.core.enumeration.CameraFacingEnum
import com.faceunity.core.enumeration.FUAIProcessorEnum
import com.faceunity.core.enumeration.FUInputTextureEnum
import com.faceunity.core.enumeration.FUTransformMatrixEnum
import com.tencent.qcloud.tuikit.tuicallkit.selfbeauty.SelfBeautyDiagnostics
import com.tencent.qcloud.tuikit.tuicallkit.selfbeauty.SelfBeautyGlRenderer
import com.tencent.qcloud.tuikit.tuicallkit.selfbeauty.SelfBeautyStore
import com.torvavio.faceunity.nama.FURenderer
import com.torvavio.faceunity.nama.data.FaceUnityDataFactory
import com.torvavio.faceunity.nama.listener.FURendererListener
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import livekit.org.webrtc.GlRectDrawer
import livekit.org.webrtc.TextureBufferImpl
import livekit.org.webrtc.ThreadUtils
import livekit.org.webrtc.VideoFrame
import livekit.org.webrtc.VideoFrameDrawer
import livekit.org.webrtc.VideoSink
import livekit.org.webrtc.YuvConverter
import unnamed.UserSession
import unnamed.GlTextureInput
import unnamed.RtcLog
import unnamed.VideoCaptureProcessor

/**
 * 自研 RTC 的美颜采集处理链路：
 * camera frame -> normalized GL texture -> beauty/self AI -> I420 captured frame。
 */
internal class SelfRtcBeautyVideoProcessor(
    context: Context,
    private val frontCamera: () -> Boolean,
    private val ownerCurrent: () -> Boolean
) : VideoCaptureProcessor {
    /**
     * GL objects for one capture thread, created lazily in process and released together in
     * releaseOnCaptureThread; prepared records whether FURenderer.prepareRenderer has run for this
     * set, so release only calls renderer.release when it has.
     */
    class GlResources {
        val input = GlTextureInput(GLES20.GL_RGBA)
        val drawer = GlRectDrawer()
        val frames = VideoFrameDrawer()
        val converter = YuvConverter()
        var prepared = false
    }

    private val appContext = context.applicationContext
    /**
     * Read once at construction, so the pipeline choice is fixed for the processor's lifetime.
     */
    val useSelfAi = UserSession.isSelfAiBeautyEnabled()
    /**
     * Lazy, so FURenderer is only touched on the FaceUnity path; its first access also starts
     * setupAsync.
     */
    val renderer: FURenderer by lazy { FURenderer.getInstance().apply { setupAsync(appContext) } }
    /**
     * In self AI mode the session and renderer are created eagerly here; otherwise this is null
     * and every use below goes through safe calls.
     */
    private val selfAiRenderer: SelfBeautyGlRenderer? = if (useSelfAi) {
        SelfBeautyStore.prepareSession()
        SelfBeautyGlRenderer(appContext, "SELF_RTC")
    } else {
        null
    }
    /**
     * Lets only the first warning of the processor's lifetime reach the log; later messages are
     * dropped even if they differ.
     */
    private val warned = AtomicBoolean(false)

    @Volatile
    private var sink: VideoSink? = null

    @Volatile
    var dataFactory: FaceUnityDataFactory? = null

    @Volatile
    private var capturing = false

    @Volatile
    private var closed = false

    @Volatile
    private var releaseFailed = false

    /**
     * Handler of the thread that owns the GL resources; set in process on that thread and cleared
     * by releaseOnCaptureThread, so null means there is nothing to release.
     */
    @Volatile
    private var glHandler: Handler? = null
    /**
     * Not volatile because only process and releaseOnCaptureThread touch it, and both run on the
     * glHandler thread.
     */
    private var resources: GlResources? = null

    private val listener = object : FURendererListener {
        // In FaceUnity mode, once the renderer is prepared, this rebinds the data factory and
        // enables face beauty, but only while this processor still owns the session and is not
        // closed.
        override fun onPrepare() {
            if (!useSelfAi && ownerCurrent() && !closed) {
                dataFactory?.bindCurrentRenderer()
                dataFactory?.mFaceBeautyDataFactory?.enableFaceBeauty(true)
            }
        }

        override fun onTrackStatusChanged(type: FUAIProcessorEnum, status: Int) = Unit

        override fun onFpsChanged(fps: Double, renderTime: Double) = Unit

        override fun onRelease() = Unit
    }

    override fun onCapturerStarted(success: Boolean) {
        // Capturing stays false after close or a failed release, so a restarted capturer cannot
        // make this processor emit again.
        capturing = success && !closed && !releaseFailed
    }

    /**
     * Stops delivery at once and then frees GL state on the capture thread, posted ahead of
     * pending frames. If posting fails, releaseFailed is set, which keeps active() false from then
     * on.
     */
    override fun onCapturerStopped() {
        capturing = false
        val handler = glHandler ?: return
        val closeResources = Runnable {
            try {
                releaseOnCaptureThread(handler)
            } catch (_: Exception) {
                releaseFailed = true
                Log.e("SelfRtcBeauty", "RTC beauty GL release failed")
            }
        }
        if (Thread.currentThread() === handler.looper.thread) {
            closeResources.run()
        } else if (!handler.postAtFrontOfQueue(closeResources)) {
            releaseFailed = true
        }
    }

    /**
     * Processing blocks the camera callback until the capture thread finishes. Non-texture buffers
     * pass through unchanged, and every fallback forwards the original frame. active() is checked
     * again before each onFrame because a stop or close may land while processing runs.
     */
    override fun onFrameCaptured(frame: VideoFrame) {
        if (!active()) return
        val videoSink = sink ?: return
        val source = frame.buffer as? TextureBufferImpl
        if (source == null) {
            warn("Unsupported camera buffer; beauty was not applied")
            if (active()) videoSink.onFrame(frame)
            return
        }
        val processed = try {
            // Runs the callable ahead of queued work on the buffer's handler thread and waits for
            // it; exceptions thrown inside come back here.
            ThreadUtils.invokeAtFrontUninterruptibly(source.toI420Handler, Callable {
                processCapturedFrame(frame, source)
            })
        } catch (_: Exception) {
            warn("Beauty frame processing failed; original camera frame retained")
            null
        } catch (_: LinkageError) {
            warn("Beauty native library unavailable; original camera frame retained")
            null
        }
        if (processed == null) {
            if (active()) videoSink.onFrame(frame)
            return
        }
        // The processed frame is owned here and released even if the sink throws or the processor
        // became inactive, so a sink that keeps it must retain it.
        try {
            if (active()) videoSink.onFrame(processed)
        } finally {
            processed.release()
        }
    }

    private fun active(): Boolean {
        return capturing && !closed && !releaseFailed && ownerCurrent()
    }

    private fun processCapturedFrame(frame: VideoFrame, source: TextureBufferImpl): VideoFrame? {
        return process(frame, source.toI420Handler)
    }

    /**
     * Must run on the capture thread with its EGL context current; returning null tells the caller
     * to forward the original frame.
     */
    private fun process(frame: VideoFrame, handler: Handler): VideoFrame? {
        if (!active()) return null
        val eglContext = EGL14.eglGetCurrentContext()
        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            RtcLog.log("RTC beauty GL context missing")
            return null
        }
        // Resources belong to one thread's EGL context, so frames from another handler pass
        // through unprocessed until a release clears glHandler.
        if (glHandler != null && glHandler !== handler) {
            RtcLog.log("RTC beauty capture thread changed")
            return null
        }
        glHandler = handler
        val current = resources ?: GlResources().also { resources = it }
        // Saves the caller's framebuffer binding and viewport so the capture pipeline's GL state
        // is restored in finally, even when processing throws.
        val previousFrameBuffer = IntArray(1)
        val previousViewport = IntArray(4)
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previousFrameBuffer, 0)
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, previousViewport, 0)
        try {
            // Uses rotated dimensions because the frame is drawn with its rotation applied: a
            // 640x480 buffer with rotation 90 becomes a 480x640 texture.
            val width = frame.rotatedWidth
            val height = frame.rotatedHeight
            current.input.setSize(width, height)
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, current.input.framebufferId())
            current.frames.drawFrame(frame, current.drawer)

            // Defaults to the upright, unbeautified texture, which is kept whenever beauty is not
            // ready or fails.
            var outputTexture = current.input.textureId()
            if (!useSelfAi) {
                // Until setup is ready, setup is requested again on each frame and the
                // unbeautified texture goes out.
                if (!renderer.isSetupReady()) {
                    renderer.setupAsync(appContext)
                } else {
                    try {
                        renderer.setCameraFacing(
                            if (frontCamera()) CameraFacingEnum.CAMERA_FRONT
                            else CameraFacingEnum.CAMERA_BACK
                        )
                        renderer.setInputTextureType(
                            FUInputTextureEnum.FU_ADM_FLAG_COMMON_TEXTURE
                        )
                        renderer.setInputOrientation(0)
                        renderer.setDeviceOrientation(90)
                        renderer.setInputTextureMatrix(
                            FUTransformMatrixEnum.CCROT0_FLIPVERTICAL
                        )
                        renderer.setInputBufferMatrix(
                            FUTransformMatrixEnum.CCROT0
                        )
                        renderer.setOutputMatrix(
                            FUTransformMatrixEnum.CCROT0
                        )
                        // Runs once per GlResources set; because release drops the set, the next
                        // set prepares the renderer again.
                        if (!current.prepared) {
                            renderer.prepareRenderer(listener)
                            current.prepared = true
                        }
                        // A non-positive result counts as no output, so the upright input texture
                        // is kept.
                        val rendered = renderer.onDrawFrameSingleInput(current.input.textureId(), width, height)
                        if (rendered > 0) outputTexture = rendered
                        else warn("FaceUnity produced no texture; beauty was not applied")
                    } catch (_: Exception) {
                        warn("Beauty frame processing failed; normalized camera frame retained")
                    } catch (_: LinkageError) {
                        warn("Beauty native library unavailable; normalized camera frame retained")
                    }
                }
            } else {
                try {
                    // A null renderer yields 0, which leaves the upright input texture as output.
                    val rendered = selfAiRenderer?.processTexture2D(
                        current.input.textureId(),
                        width,
                        height,
                        false
                    ) ?: 0
                    if (rendered > 0) outputTexture = rendered
                } catch (error: Exception) {
                    // The error goes to the throttled diagnostics and also to the one-time
                    // warning.
                    SelfBeautyDiagnostics.recordErrorThrottled(
                        appContext,
                        "RTC_BEAUTY_ERROR",
                        "SELF_RTC",
                        "processTexture2D",
                        error
                    )
                    warn("Self AI beauty processing failed: ${error.message}")
                }
            }

            // Wraps the output texture with an identity matrix because it is already upright; the
            // null release callback means releasing this wrapper does not delete the texture.
            val output = TextureBufferImpl(
                width,
                height,
                VideoFrame.TextureBuffer.Type.RGB,
                outputTexture,
                Matrix(),
                handler,
                current.converter,
                null
            )
            // toI420 copies the texture into a new buffer, so the wrapper is released immediately
            // and only the copy leaves the method.
            val i420 = try {
                output.toI420()
            } finally {
                output.release()
            }
            if (i420 == null) {
                warn("Beauty texture conversion failed; beauty was not applied")
            }
            // Rotation is 0 because the pixels are already upright; the original timestamp is
            // kept.
            return if (i420 != null) VideoFrame(i420, 0, frame.timestampNs) else null
        } finally {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFrameBuffer[0])
            GLES20.glViewport(
                previousViewport[0],
                previousViewport[1],
                previousViewport[2],
                previousViewport[3]
            )
        }
    }

    private fun warn(message: String) {
        if (warned.compareAndSet(false, true)) {
            Log.w("SelfRtcBeauty", message)
        }
    }

    override fun setSink(newSink: VideoSink?) {
        sink = newSink
    }

    /**
     * Refuses to release while capture runs, so callers must stop capture first; unlike close,
     * exceptions from releaseGl propagate to the caller.
     */
    override fun releaseCapture() {
        if (capturing) {
            RtcLog.log("RTC beauty capture still running")
            return
        }
        releaseGl()
        if (releaseFailed) RtcLog.log("RTC beauty release incomplete")
    }

    override fun close() {
        // Setting closed first stops in-flight frames and onPrepare; after close,
        // onCapturerStarted can never set capturing back to true.
        closed = true
        capturing = false
        sink = null
        try {
            releaseGl()
        } catch (_: Exception) {
            releaseFailed = true
        }
        selfAiRenderer?.close()
        dataFactory = null
        if (releaseFailed) RtcLog.log("RTC beauty release incomplete")
    }

    /**
     * Does nothing if no frame was ever processed. From another thread it posts to the front of
     * the queue and waits up to 5 seconds. A timeout or failure sets releaseFailed and rethrows,
     * though a timed-out task may still run later.
     */
    private fun releaseGl() {
        val handler = glHandler ?: return
        if (Thread.currentThread() === handler.looper.thread) {
            releaseOnCaptureThread(handler)
        } else {
            val task = FutureTask {
                releaseOnCaptureThread(handler)
            }
            try {
                if (!handler.postAtFrontOfQueue(task)) {
                    throw IllegalStateException("RTC beauty capture thread unavailable")
                }
                task.get(5, TimeUnit.SECONDS)
            } catch (error: Exception) {
                releaseFailed = true
                throw error
            }
        }
    }

    private fun releaseOnCaptureThread(handler: Handler) {
        // A stale posted release finds glHandler already cleared or changed and returns, so two
        // queued releases free resources only once.
        if (glHandler !== handler) return
        val current = resources
        if (current != null) {
            // Nested finally blocks make each object's release run even if an earlier one throws;
            // an exception then skips clearing resources and glHandler.
            try {
                if (useSelfAi) {
                    selfAiRenderer?.releaseGl()
                } else if (current.prepared) {
                    renderer.release()
                }
            } finally {
                try {
                    current.converter.release()
                } finally {
                    try {
                        current.frames.release()
                    } finally {
                        try {
                            current.drawer.release()
                        } finally {
                            current.input.release()
                        }
                    }
                }
            }
        }
        resources = null
        glHandler = null
    }
}
