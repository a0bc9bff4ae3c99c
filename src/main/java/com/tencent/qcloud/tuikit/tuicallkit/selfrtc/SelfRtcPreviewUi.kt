package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.torletor.lib_base.cdx.call.CallMediaOwnership
import com.torletor.lib_rtc.CameraPreview
import com.tencent.qcloud.tuikit.TUICommonDefine
import com.tencent.qcloud.tuikit.TUIVideoView
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingAction
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.AppLifecycleTracker
import unnamed.SelfRtcFeature
import unnamed.UserSession

/**
 * Drives a camera preview through the TUICallingAction hooks below. The activity lifecycle and the
 * call handoff methods decide when a session from CallMediaOwnership is taken and when it is
 * released. Every entry point checks that it runs on the main thread.
 */
class SelfRtcPreviewUi(private val activity: FragmentActivity) {

    /**
     * uid and token are read once, at construction. ownsLogin compares them with the session's
     * current values, so any later change of login makes every gate in this class fail.
     */
    private val uid = UserSession.getUserId()
    private val token = UserSession.getToken()
    private val media = CallMediaOwnership.getInstance()
    /**
     * Main.immediate keeps every coroutine body on the main thread. SupervisorJob keeps one failed
     * launch from cancelling the other launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Serializes opening against releasing, so releaseLocked never runs while startPreview is in
     * progress.
     */
    private val lock = Mutex()

    private var preview: CameraPreview? = null

    private var beauty: SelfRtcBeautyVideoProcessor? = null

    /**
     * Non-null only between a successful beginCall and releaseLocked. It is reused across
     * refreshes.
     */
    @Volatile
    private var lease: CallMediaOwnership.CallSession? = null

    private var host: TUIVideoView? = null

    /**
     * The latest refresh job. refresh, stop, pause and close each cancel it before doing their own
     * work.
     */
    private var opening: Job? = null

    @Volatile
    private var resumed = false

    @Volatile
    private var desired = false

    @Volatile
    private var closed = false

    /**
     * Set by either release-for-call path. It blocks eligible() until restoreAfterIncoming or
     * allowRetry clears it.
     */
    @Volatile
    private var handedOff = false

    /**
     * Marks that the last release was for an incoming call, so resume tries restoreAfterIncoming
     * instead of refresh.
     */
    private var incomingHandoff = false

    /**
     * The beauty processor reads this through a lambda, so a later openCamera with another camera
     * is seen live.
     */
    @Volatile
    private var front = true

    val action = object : TUICallingAction(activity, null) {
        override fun localUserId() = uid
        override fun localUserName() = UserSession.getNickname()
        override fun localUserAvatar() = UserSession.getAvatarUrl()
        override fun isCurrentUiOwner(): Boolean {
            return !closed && !handedOff && ownsLogin()
        }

        // Records the request even while paused; the actual start waits for resume. It fails with
        // 409 when the preview is closed or handed off, when there is no view, or when the login
        // changed.
        override fun openCamera(camera: TUICommonDefine.Camera, videoView: TUIVideoView?, callback: TUICommonDefine.Callback?) {
            mainThread()
            if (closed || handedOff || videoView == null || !ownsLogin()) {
                callback?.onError(409, "预览已失效")
                return
            }
            desired = true
            front = camera != TUICommonDefine.Camera.Back
            host = videoView
            if (resumed) refresh(callback)
        }

        override fun openCameraByUser(camera: TUICommonDefine.Camera, videoView: TUIVideoView?, callback: TUICommonDefine.Callback?) {
            openCamera(camera, videoView, callback)
        }

        // All three close variants clear desired through stop, so a later resume does not reopen
        // the camera.
        override fun closeCamera() = stop()
        override fun closeCameraByUser() = stop()
        override fun resetCameraState() = stop()
        override fun isCameraDesiredOpen() = desired
        override fun isCameraEnabledByUser() = desired
        // Ignored; the target view comes only from openCamera.
        override fun setLocalVideoView(videoView: TUIVideoView?) {}
    }

    /**
     * check throws IllegalStateException when called off the main thread.
     */
    private fun mainThread() = check(Looper.myLooper() == Looper.getMainLooper())

    private fun ownsLogin(): Boolean {
        // The uid must parse as a number above zero. For example, "12.9" truncates to 12 and
        // passes, while "abc" returns false.
        val numericUid = uid.toBigDecimalOrNull()?.toLong() ?: return false
        return numericUid > 0 && token.isNotEmpty() && UserSession.getUserId() == uid && UserSession.getToken() == token
    }

    private fun eligible(): Boolean {
        return !closed && !handedOff && resumed && ownsLogin() && SelfRtcFeature.isAvailable() &&
            AppLifecycleTracker.isForeground() && !activity.isFinishing && !activity.isDestroyed &&
            SelfRtcCallUi.current() == null
    }

    /**
     * Passed as a callback to CameraPreview and the beauty processor, so they can poll whether
     * capture is still allowed.
     */
    private fun capturing(): Boolean = eligible() && desired && media.isCallActive(lease)

    private fun refresh(callback: TUICommonDefine.Callback?) {
        mainThread()
        // Returns silently when not eligible, so the callback gets neither success nor error.
        if (!eligible() || !desired) return
        val target = host ?: return
        // The new job queues on the lock behind the cancelled job's cleanup.
        opening?.cancel()
        opening = scope.launch {
            lock.withLock {
                try {
                    // Rechecked inside the lock because state may have changed while waiting. A
                    // failure lands in the Exception branch, which releases everything.
                    check(eligible() && desired)
                    check(ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    // Only the first open of a lease registers this instance as activePreview.
                    if (lease == null) {
                        lease = checkNotNull(media.beginCall(CallMediaOwnership.Engine.SELF_HOSTED, this@SelfRtcPreviewUi))
                        activePreview = this@SelfRtcPreviewUi
                    }
                    // Built once per lease. releaseLocked nulls both, so the next open rebuilds
                    // them with the current beauty settings.
                    if (preview == null) {
                        beauty = if (UserSession.isBeautyEnabled() && UserSession.isBeautyAllowed()) {
                            SelfRtcBeautyVideoProcessor(activity, { front }, ::capturing)
                        } else {
                            null
                        }
                        preview = CameraPreview(activity, beauty, ::capturing)
                    }
                    // The checks around startPreview catch a session that ended, or state that
                    // changed, during the start. Either case triggers a full release.
                    check(media.isCallActive(lease))
                    preview!!.startPreview(target, front)
                    check(capturing())
                    TUICallingStatusManager.sharedInstance(activity).updateCameraOpenStatus(
                        true,
                        if (front) TUICommonDefine.Camera.Front else TUICommonDefine.Camera.Back,
                    )
                    callback?.onSuccess()
                } catch (e: CancellationException) {
                    // Cleanup has to run even though this job was cancelled.
                    try { withContext(NonCancellable) { releaseLocked() } }
                    catch (error: Exception) { Log.w("SelfRtcPreview", "cancel cleanup failed type=" + error.javaClass.simpleName) }
                    // Rethrown so that the cancellation still propagates after cleanup.
                    throw e
                } catch (e: Exception) {
                    try { withContext(NonCancellable) { releaseLocked() } }
                    catch (error: Exception) { Log.w("SelfRtcPreview", "open cleanup failed type=" + error.javaClass.simpleName) }
                    Log.w("SelfRtcPreview", "open failed type=${e.javaClass.simpleName}")
                    // A failure caused by pause, close or a handoff stays silent, because
                    // eligible() is false by then.
                    if (eligible()) {
                        callback?.onError(409, "摄像头预览暂不可用")
                    }
                }
            }
        }
    }

    /**
     * Runs the release under the lock, after any cancelled open has finished its own cleanup.
     */
    private fun releaseLater() {
        scope.launch {
            try { lock.withLock { withContext(NonCancellable) { releaseLocked() } } }
            catch (e: Exception) { Log.w("SelfRtcPreview", "release failed type=${e.javaClass.simpleName}") }
        }
    }

    /**
     * Without a lease this returns at once, so a second call does nothing.
     */
    private suspend fun releaseLocked() {
        val current = lease ?: return
        media.markEnded(current)
        preview?.stopPreview()
        beauty?.close()
        preview = null
        beauty = null
        // No extra work is needed once the session is cleaned up.
        media.setCleanup(current) {}
        // Throws if media still reports this instance as the owner. The lease is cleared only
        // after this passes.
        check(!media.isOwnedBy(current, this@SelfRtcPreviewUi))
        lease = null
        if (activePreview === this@SelfRtcPreviewUi) activePreview = null
        // The closed status is reported only when the login is unchanged and no call UI exists, so
        // it does not overwrite the status of a call that took over.
        if (ownsLogin() && SelfRtcCallUi.current() == null) {
            TUICallingStatusManager.sharedInstance(activity).updateCameraOpenStatus(
                false,
                if (front) TUICommonDefine.Camera.Front else TUICommonDefine.Camera.Back,
            )
        }
    }

    private fun stop() { mainThread(); desired = false; opening?.cancel(); releaseLater() }

    /**
     * desired is kept, so resume reopens the camera.
     */
    fun pause() {
        mainThread(); resumed = false; opening?.cancel(); releaseLater()
    }

    fun resume() {
        mainThread(); resumed = true
        if (incomingHandoff) { restoreAfterIncoming(); return }
        if (desired) refresh(null)
    }

    /**
     * After the release, the scope itself is cancelled, so later launches on this instance do not
     * run their bodies.
     */
    fun close() {
        mainThread(); closed = true; resumed = false; opening?.cancel()
        scope.launch {
            try { lock.withLock { withContext(NonCancellable) { releaseLocked() } } }
            catch (e: Exception) { Log.w("SelfRtcPreview", "close failed type=${e.javaClass.simpleName}") }
            finally { scope.cancel() }
        }
    }

    suspend fun releaseForCall() {
        // cancelAndJoin waits until an in-flight open has finished cancelling. Clearing desired
        // keeps the preview from returning after the call.
        mainThread(); incomingHandoff = false; handedOff = true; desired = false; opening?.cancelAndJoin(); opening = null
        lock.withLock { withContext(NonCancellable) { releaseLocked() } }
        // Throws to the caller if the login changed or the activity is closing, even though the
        // release already happened.
        check(ownsLogin() && !closed && !activity.isFinishing && !activity.isDestroyed)
    }

    suspend fun releaseForIncoming() {
        // desired is kept here, so restoreAfterIncoming can reopen the camera.
        mainThread(); incomingHandoff = true; handedOff = true; opening?.cancelAndJoin(); opening = null
        lock.withLock { withContext(NonCancellable) { releaseLocked() } }
    }

    fun restoreAfterIncoming() {
        mainThread()
        // Restores only when no call is held, none is pending and no call UI is shown.
        if (!incomingHandoff || closed || !resumed || !ownsLogin() || media.hasCall() ||
            SelfRtcCallLauncher.pending.get() || SelfRtcCallUi.current() != null
        ) return
        incomingHandoff = false
        handedOff = false
        if (desired) refresh(null)
    }

    fun releaseForIncoming(onReleased: Runnable, onFailed: Runnable) {
        mainThread()
        scope.launch {
            try {
                releaseForIncoming()
                onReleased.run()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("SelfRtcPreview", "incoming handoff failed type=${e.javaClass.simpleName}")
                onFailed.run()
            } finally {
                // Runs on success and on failure. It returns early while media.hasCall() is true,
                // so a taken call leaves the preview released; otherwise the preview reopens at
                // once.
                restoreAfterIncoming()
            }
        }
    }

    /**
     * Clears handedOff but leaves incomingHandoff unchanged.
     */
    fun allowRetry() { mainThread(); if (!closed && ownsLogin()) handedOff = false }

    companion object {
        @Volatile
        private var activePreview: SelfRtcPreviewUi? = null

        /**
         * Returns the preview only while media still reports it as the owner of its own lease.
         */
        @JvmStatic
        fun incomingOwner(): SelfRtcPreviewUi? =
            activePreview?.takeIf { it.media.isOwnedBy(it.lease, it) }

        /**
         * Matches by activity identity and skips closed previews or previews whose login changed.
         */
        internal fun outgoingOwner(activity: FragmentActivity): SelfRtcPreviewUi? =
            activePreview?.takeIf { it.activity === activity && it.ownsLogin() && !it.closed }
    }
}
