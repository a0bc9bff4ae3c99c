/*
 * Places WebRTC video frames into caller-supplied host views, one local and one remote, and keeps
 * them attached, mirrored and released in step with the owner's lifetime. A renderer setup block
 * arrives once through withRenderer, and attach suspends until it is present. attach then reuses
 * or builds a Binding, which owns the two RenderedVideoView instances and a frame-sink
 * subscription. Frames from the sink are forwarded into those views. A view reports readiness only
 * after a frame has actually reached its surface. Closing the owner closes every Binding; each
 * Binding drains its sink subscription and releases its views on the main-thread scope.
 */
package com.torletor.lib_rtc

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.SystemClock
import android.util.Log
import android.view.ViewGroup
import io.livekit.android.renderer.TextureViewRenderer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livekit.org.webrtc.RendererCommon
import livekit.org.webrtc.VideoFrame
import java.util.concurrent.atomic.AtomicBoolean

internal class RtcVideoViews(
    private val frameSink: VideoOutputGate<VideoFrame>,
    private val rtcContext: RtcMediaPreferences,
) : AutoCloseable {
    /**
     * Set once by close; together with rtcContext.isOpen() it decides isAcceptingFrames.
     */
    private val released = AtomicBoolean(false)
    /**
     * Completed at most once by withRenderer; cancelled by close so that a pending attach fails
     * instead of waiting forever.
     */
    private val renderers = CompletableDeferred<(TextureViewRenderer) -> Unit>()
    /**
     * Close jobs and mirror updates run here on the main thread, and SupervisorJob keeps one
     * failed job from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Guarded by its own monitor; a Binding stays in it until its close job has released the
     * views.
     */
    private val bindings = linkedSetOf<Binding>()

    fun withRenderer(block: (TextureViewRenderer) -> Unit) {
        // complete returns false if a block was already supplied or the deferred was cancelled, so
        // a second call or a call after close throws.
        if (released.get() || !rtcContext.isOpen() || !renderers.complete(block)) {
            error("RTC renderer context unavailable")
        }
    }

    suspend fun attach(
        localHost: ViewGroup?,
        remoteHost: ViewGroup?,
        onLocalFrame: (() -> Unit)? = null,
        onRemoteFrame: (() -> Unit)? = null,
    ): Binding = withContext(Dispatchers.Main.immediate){
        // Both hosts null also fails, since null !== null is false.
        require(localHost !== remoteHost && (localHost != null || remoteHost != null))
        if (!isAcceptingFrames()) {
            error("RTC renderer owner changed")
        }
        val block = renderers.await()
        // The owner may have closed while this coroutine was suspended in await, so the check is
        // repeated.
        if (!isAcceptingFrames()) {
            error("RTC renderer owner changed")
        }
        // An existing binding is reused only when it is the single open one.
        val binding = synchronized(bindings) {
            bindings.singleOrNull { !it.closed.get() }
        }
        // A reused binding keeps its existing sink subscription and views, and only moves them to
        // the new hosts.
        if (binding != null) {
            binding.bind(localHost, remoteHost, block, onLocalFrame, onRemoteFrame)
            return@withContext binding
        }
        val createBinding = Binding()
        // The check is made under the same lock that close uses to set released, so no binding can
        // be added after close takes its snapshot.
        synchronized(bindings) {
            check(isAcceptingFrames()) { "RTC renderer owner changed" }
            bindings.add(createBinding)
        }
        return@withContext try {
            createBinding.bind(localHost, remoteHost, block, onLocalFrame, onRemoteFrame)
            check(isAcceptingFrames() && !createBinding.closed.get()) {
                "RTC renderer owner changed"
            }
            // If more than one binding was open, singleOrNull returned null; here every other
            // binding is closed so only the new one keeps receiving frames.
            synchronized(bindings) { bindings.filter { it !== createBinding } }
                .forEach { it.close() }
            // The sink is subscribed only after the views exist, so forwarded frames always find
            // them created.
            createBinding.sinkBinding = frameSink.bind(
                { frame -> forwardLocalFrame(createBinding, frame) },
                { frame -> forwardRemoteFrame(createBinding, frame) },
            )
            check(isAcceptingFrames() && !createBinding.closed.get()) {
                "RTC renderer owner changed"
            }
            createBinding
        } catch (throwable: Exception) {
            createBinding.close()
            throw throwable
        }

    }

    private fun forwardLocalFrame(binding: Binding, frame: VideoFrame) {
        // Frames are dropped while tryReuse reports a mirror change pending, and also when no
        // local host is set.
        if (binding.tryReuse() && binding.localHost != null) binding.localView?.onFrame(frame)
    }

    private fun forwardRemoteFrame(binding: Binding, frame: VideoFrame) {
        if (binding.remoteHost != null) binding.remoteView?.onFrame(frame)
    }

    /**
     * A renderer that counts as rendered only once a received frame has reached its
     * SurfaceTexture, not merely when a frame is delivered.
     */
    class RenderedVideoView(
        context: Context,
        private val kind: String = "preview",
        private val onReady: () -> Unit,
    ) : TextureViewRenderer(context) {
        var rendered = false
            private set

        /**
         * Volatile because onFrame is written from the frame-delivery path while the surface
         * callbacks read it.
         */
        @Volatile
        private var firstFrameSeen = false

        @Volatile
        private var firstFrameAt = -1L
        /**
         * Bumped on each surface destruction so readiness posts queued for an older surface are
         * ignored.
         */
        private var generation = 0L

        override fun onFrame(frame: VideoFrame) {
            if (!firstFrameSeen) firstFrameAt = SystemClock.elapsedRealtime()
            firstFrameSeen = true
            super.onFrame(frame)
        }

        /**
         * Resets the readiness state so the next surface must show a new first frame before
         * onReady fires again.
         */
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            generation += 1
            rendered = false
            firstFrameSeen = false
            firstFrameAt = -1L
            return super.onSurfaceTextureDestroyed(surface)
        }

        /**
         * frameWaitMs is the time from the first onFrame to the first surface update after it.
         */
        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            super.onSurfaceTextureUpdated(surface)
            if (firstFrameSeen && !rendered) {
                rendered = true
                val waitMs = SystemClock.elapsedRealtime() - firstFrameAt
                Log.i("SelfRtcMedia", "renderer firstFrame kind=$kind frameWaitMs=$waitMs attached=${isAttachedToWindow()} shown=${isShown()} width=$width height=$height")
                notifyRendered()
            }
        }

        fun notifyRendered() {
            if (!rendered) return
            val expected = generation
            // Example: generation is 3 when posted; if the surface is destroyed before the
            // runnable runs, generation becomes 4 and onReady is skipped.
            post { if (rendered && generation == expected && parent != null) onReady() }
        }
    }

    inner class Binding : AutoCloseable {
        @Volatile
        var localHost: ViewGroup? = null

        @Volatile
        var remoteHost: ViewGroup? = null

        @Volatile
        var localView: RenderedVideoView? = null

        @Volatile
        var remoteView: RenderedVideoView? = null
        private var onLocalFrame: (() -> Unit)? = null
        private var onRemoteFrame: (() -> Unit)? = null
        @Volatile
        var sinkBinding: VideoOutputGate<VideoFrame>.OutputBinding? = null
        /**
         * Created once; a repeated close only marks the binding closed and closes the sink binding
         * again.
         */
        private var closeJob: Deferred<Unit>? = null
        val closed = AtomicBoolean(false)

        /**
         * Mirror state last applied to the local view; tryReuse compares it with the current
         * preference.
         */
        @Volatile
        private var mirrorOn = rtcContext.isLocalMirrorEnabled()
        /**
         * Ensures at most one mirror update is queued at a time.
         */
        private val mirrorPending = AtomicBoolean(false)

        fun bind(
            localTarget: ViewGroup?,
            remoteTarget: ViewGroup?,
            createRenderer: ((TextureViewRenderer) -> Unit),
            onLocalFrame: (() -> Unit)?,
            onRemoteFrame: (() -> Unit)?,
        ) {
            if (!isAcceptingFrames() || closed.get()) {
                error("RTC renderer owner changed")
            }
            this.onLocalFrame = onLocalFrame
            this.onRemoteFrame = onRemoteFrame
            // Each view is created once per binding and kept when a later bind passes a null
            // target.
            if (localView == null && localTarget != null) {
                localView = createVideoView(
                    createRenderer,
                    localTarget,
                    rtcContext.isLocalMirrorEnabled(),
                    "local",
                ){ invokeLocalFrame() }
            }
            if (remoteView == null && remoteTarget != null) {
                remoteView = createVideoView(createRenderer, remoteTarget, false,"remote") {
                    invokeRemoteFrame()
                }
            }
            localHost = localTarget
            remoteHost = remoteTarget
            // A null target detaches the view from its old parent without releasing it.
            placeView(localView, localTarget)
            placeView(remoteView, remoteTarget)
            // A view that already rendered before being moved fires onReady again for its new
            // host.
            if (localTarget != null) localView?.notifyRendered()
            if (remoteTarget != null) remoteView?.notifyRendered()
        }

        private fun invokeLocalFrame() {
            if (isAcceptingFrames() && !closed.get() && localHost != null) {
                onLocalFrame?.invoke()
            }
        }

        private fun invokeRemoteFrame() {
            if (isAcceptingFrames() && !closed.get() && remoteHost != null) {
                onRemoteFrame?.invoke()
            }
        }

        private fun createVideoView(
            createRenderer: ((TextureViewRenderer) -> Unit),
            target: ViewGroup,
            mirror: Boolean,
            kind: String,
            onReady: () -> Unit,
        ): RenderedVideoView {
            val view = RenderedVideoView(target.context,kind, onReady)
            return try {
                createRenderer(view)
                view.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
                view.setMirror(mirror)
                view
            } catch (throwable: Exception) {
                // A release failure is ignored so the caller sees the original setup error.
                try {
                    view.release()
                } catch (ignored: Exception) {
                }
                throw throwable
            }
        }

        private fun placeView(view: RenderedVideoView?, target: ViewGroup?) {
            if (view == null || view.parent === target) return
            (view.parent as? ViewGroup)?.removeView(view)
            // Index 0 places the view behind the host's other children.
            target?.addView(view, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        @Synchronized
        override fun close() {
            closed.set(true)
            sinkBinding?.close()
            // Only one close job is started.
            if (closeJob != null) return
            closeJob = scope.async {
                // Waits until the sink stops delivering frames before the views are released.
                sinkBinding?.awaitDrained()
                var failure: Exception? = null
                // Runs each cleanup step even if an earlier one threw, keeping only the first
                // exception.
                fun step(block: () -> Unit) {
                    try {
                        block()
                    } catch (exception: Exception) {
                        if (failure == null) failure = exception
                    }
                }

                step { localView?.release() }
                step { remoteView?.release() }
                step { (localView?.parent as? ViewGroup)?.removeView(localView) }
                step { (remoteView?.parent as? ViewGroup)?.removeView(remoteView) }
                onLocalFrame = null
                onRemoteFrame = null
                // A thrown failure is held in the Deferred and is rethrown by awaitRelease.
                failure?.let { throw it }
                synchronized(bindings) { bindings.remove(this@Binding) }
            }
        }

        /**
         * close always assigns closeJob before returning, so checkNotNull holds here.
         */
        suspend fun awaitRelease() {
            close()
            checkNotNull(closeJob).await()
        }

        fun tryReuse(): Boolean {
            if (closed.get()) return false
            // True only when the binding is open, the mirror matches the preference and no update
            // is queued.
            if (mirrorOn == rtcContext.isLocalMirrorEnabled() && !mirrorPending.get()) return true
            // Example: the preference turns on while mirrorOn is false; the first frame queues one
            // update, and later frames keep returning false until the update has set mirrorOn to
            // true and cleared the pending flag.
            if (mirrorPending.compareAndSet(false, true)) {
                scope.launch {
                    try {
                        if (isAcceptingFrames() && !closed.get()) {
                            val current = rtcContext.isLocalMirrorEnabled()
                            localView?.setMirror(current)
                            mirrorOn = current
                        }
                    } finally {
                        mirrorPending.set(false)
                    }
                }
            }
            return false
        }
    }

    override fun close() {
        // released is set under the bindings lock so attach cannot register a new binding after
        // this snapshot.
        val active = synchronized(bindings) {
            released.set(true)
            bindings.toList()
        }
        renderers.cancel()
        active.forEach { it.close() }
    }

    internal suspend fun awaitReleased() {
        close()
        // Bindings leave the set only when their close job finishes, so this snapshot still holds
        // the ones being released.
        val active = synchronized(bindings) { bindings.toList() }
        active.forEach { it.awaitRelease() }
        // Cancelled last, because cancelling earlier would abort the close jobs being awaited.
        scope.cancel()
    }

    fun isAcceptingFrames(): Boolean {
        return !released.get() && rtcContext.isOpen()
    }
}
