package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import com.torletor.lib_common.selfim.SelfImConnectionManager
import com.torletor.lib_http.bean.CallApplication
import com.torletor.lib_rtc.AuditControl
import com.torletor.lib_rtc.RtcCallControlClient
import com.torletor.lib_rtc.RtcCallSessionController
import com.torletor.lib_rtc.RtcForegroundLease
import com.torletor.lib_rtc.RtcLocalPreview
import com.torletor.lib_rtc.RtcMediaLease
import com.torletor.lib_rtc.RtcCallView
import com.tencent.qcloud.tuikit.TUICommonDefine
import com.tencent.qcloud.tuikit.TUIVideoView
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager
import com.tencent.qcloud.tuikit.tuicallkit.custom.listener.TUICallingStatusListener
import com.tencent.qcloud.tuikit.tuicallkit.custom.view.RtcCallingActivity
import java.lang.ref.WeakReference
import unnamed.AppLifecycleTracker
import unnamed.RtcCallDirectoryManager
import unnamed.RtcEndpointRuntime
import unnamed.RtcOutgoingJournal.RtcOutgoingEntry
import unnamed.SelfImOutgoingStore
import unnamed.SelfRtcEndPage
import unnamed.UserSession

/**
 * The self-RTC call screen that is open in this process, if any. At most one exists at a time.
 *
 * It keeps the call's control state for real (microphone, camera wanted and enabled by the user,
 * front or back camera, audio route, local and remote views, accept and end with their callbacks)
 * and reports it to TUICallingStatusManager; it owns the call UI while it is current and its
 * runtime is current. The media device part is a plain stand-in: the self-hosted media engine
 * (LiveKit) is not in this build, so views are only recorded, nothing is
 * rendered, captured or played, and a remote view stays loading.
 */
class SelfRtcCallUi private constructor(
    activity: Activity,
    private val runtime: RtcEndpointRuntime,
    /** The call's view; null until the outgoing call is created. */
    @Volatile var view: RtcCallView?,
) {
    private val activityRef = WeakReference(activity)
    internal val status = TUICallingStatusManager.sharedInstance(activity.applicationContext)
    val localUserId: String = UserSession.getUserId()

    /** Runs the call's screen work on the main thread; it outlives the activity, so the call's end is still seen. */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    internal val callClock = CallClock()
    internal val bell = Bell(activity.applicationContext)
    internal var listener: TUICallingStatusListener? = null
    /** The call screen's views (RtcCallingActivity attaches itself). */
    internal var manager: CallViews? = null
    internal var clockJob: Job? = null
    internal var clockPermissionVersion = 0L
    internal var paidMinutes = 0L
    /** The server took the answer (the call state said accepted); the heartbeat reports this side's media ready from then on. */
    @Volatile
    internal var connected = false
    internal var connectingShown = false
    internal var acceptInFlight = false
    internal var acceptTapGuardUntilElapsedMs = 0L
    internal val acceptCallbacks = ArrayList<TUICommonDefine.Callback>()

    /** The call's session with the server once the call is known (an incoming call from the start, an outgoing one once created); it closes the runtime when it has ended. */
    @Volatile
    var controller: RtcCallSessionController? = view?.let(::controllerOf)
        private set

    init {
        controller?.let(::observe)
    }

    private fun controllerOf(it: RtcCallView) = RtcCallSessionController(
        RtcCallSessionController.CallInfo(it.owner.callId, it.callId, it.revision, it.sequence), localUserId.toLong(),
        runtime.transport(), { checkNotNull(runtime.client().latestEndpoint()).authFields() },
        { UserSession.getUserId() == localUserId }, releaseUi = ::release, log = { line -> TUILog.i("SelfRtcCallUi", line) },
        control = RtcCallControlClient(RtcMediaLease(it.owner) { System.currentTimeMillis() }, runtime.transport(), runtime::isCurrent, it.callId,
            mediaReady = { connected }),
        heartbeatMillis = it.priority * 1_000L, view = it,
        balance = { runtime.client().balanceNotice(it.owner.callId, it.callId) },
    )

    /**
     * Follows the call's state until it is closed. Unconfined: the state is collected in the thread
     * that sets it, so the short CLOSING state before the release is never skipped.
     */
    private fun observe(session: RtcCallSessionController) {
        scope.launch(Dispatchers.Unconfined) {
            session.state.takeWhile { it.phase() != RtcCallSessionController.Phase.CLOSED &&
                it.phase() != RtcCallSessionController.Phase.RELEASE_FAILED }.collect(CallStateCollector(this@SelfRtcCallUi))
        }
    }

    /** The screen no longer owns the call once its runtime is closed; a call that the other side ended frees the launcher too. */
    private fun release() {
        runtime.close()
        // The dial's journal entry is closed once the end is confirmed (dialCommitStep), else the launcher withdraws it.
        commitDial?.let { scope.launch(Dispatchers.IO) { it() } }
        if (!ended) SelfRtcCallLauncher.pending.set(false)
        if (currentUi === this) currentUi = null
        // The call directory, whose signals this call held off, looks again for calls to ring.
        RtcCallDirectoryManager.instance.bumpRevision()
    }

    /** The other party's user id. */
    internal val peer: String
        get() = view?.let { if (it.revision.toString() == localUserId) it.sequence else it.revision }?.toString().orEmpty()

    /** Polls the call's end page, which opens the evaluation once no call screen is up. */
    internal fun prepareEndPage() {
        val call = view ?: return
        val owner = localUserId.toLongOrNull() ?: return
        val other = peer.toLongOrNull() ?: return
        val token = UserSession.sessionToken()
        scope.launch { SelfRtcEndPage.ended(owner, token, other, call.callId, call.owner.callId) { currentUi == null } }
    }

    internal fun showConnecting() {
        connectingShown = true
        listener?.onStatusCallConnecting()
    }

    /** Shows the local preview again as the camera state asks. */
    internal fun refreshPreview() {
        status.updateCameraOpenStatus(cameraWanted && localView != null, camera)
    }

    /** Tells the listener of a low balance while the call is current: the seconds its coins still pay for. */
    internal suspend fun showBalanceNotices() {
        val call = view ?: return
        while (isUiOwner()) {
            val notice = runCatching { runtime.client().balanceNotice(call.owner.callId, call.callId) }.getOrNull()
            if (notice != null && notice.lowBalance) {
                listener?.onBalanceWarning(((notice.expiresAtMillis - notice.observedAtMillis) / 1_000L).toInt())
            }
            delay(5_000L)
        }
    }

    /** Creates the outgoing call on the server (it rings at the callee); a call ended meanwhile is cancelled, a refused one ends here. */
    private suspend fun create(application: CallApplication) {
        // The create body and then the call id go to the outgoing journal (dialSendStep), so a dial cut short is withdrawn
        // by the launcher's next runtime.
        val created = runCatching {
            val sent = Ref.ObjectRef<RtcCallView?>()
            val store = SelfImOutgoingStore(AppLifecycleTracker.appContext!!, UserSession.currentUserId(),
                UserSession.currentSessionId(), checkNotNull(SelfImConnectionManager.instance.getVerifiedDeviceId()))
            withContext(Dispatchers.IO) { dialSendStep(runtime, application, store, null, sent) }
            commitDial = { dialCommitStep(this@SelfRtcCallUi, store, application, checkNotNull(sent.element)) }
            sent.element
        }.onFailure { TUILog.w("SelfRtcCallUi", "create failure=${it.javaClass.simpleName}") }.getOrNull()
        if (created == null) return end(null)
        view = created
        controller = controllerOf(created).also { observe(it); if (ended) it.endCall(null) else watch(it, created) }
    }

    /** Polls the call's view while it rings (an incoming one until answered here), so the other side's answer or end reaches the call's session. */
    private fun watch(session: RtcCallSessionController, created: RtcCallView) = scope.launch {
        var ringing = true
        while (ringing) {
            delay(1_000L)
            if (ended || !isUiOwner()) break
            val seen = runCatching { runtime.client().view(created.owner.callId) }.getOrNull() ?: continue
            if (acceptInFlight || connected) break
            ringing = runCatching { session.observe(seen) }
                .onFailure { session.endCall(null, failureCode = "VIEW_REFUSED") }.getOrDefault(false)
        }
    }

    private var micOpen = true
    private var cameraClosedByUser = false
    private var cameraWanted = false
    private var camera = TUICommonDefine.Camera.Front
    private var audioRoute = TUICommonDefine.AudioPlaybackDevice.Speakerphone
    private var localView: TUIVideoView? = null
    private val remoteViews = LinkedHashMap<String, TUIVideoView>()
    private val peerAvatars = LinkedHashMap<String, String>()
    private var ended = false
    internal var commitDial: (suspend () -> Unit)? = null

    /** The call's foreground lease once the call screen took one (openForegroundPrepare). */
    internal var foreground: RtcForegroundLease? = null
    /** The local camera preview, once one is handed to this call. */
    internal lateinit var preview: RtcLocalPreview

    /** Takes the foreground lease for the call; losing it ends the call. */
    internal fun prepareForeground() {
        foreground = RtcForegroundLease.acquire { end(null) }
    }

    internal fun releaseForeground() {
        foreground?.beginClosing()
    }

    /** The call screen takes over the local preview. */
    internal fun handoffPreview() {
        manager?.prepareLocalPreview()
    }

    internal suspend fun releasePreview() {
        if (::preview.isInitialized) preview.release()
    }

    /* The audit and remote video display that AuditCollector and RemoteVideoCollector drive (nothing starts them). */
    internal var facePolicyObserver: ((AuditControl.FacePolicy) -> Unit)? = null
    /** Shows the audit's notice text for its seconds. */
    internal var auditHintObserver: ((String, Long) -> Unit)? = null
    internal var auditRevision = 0L
    internal var remoteVideoReceived = false

    /** The views that the call's audit blacks out are hidden. */
    internal fun updateAuditDisplay() {
        localView?.visibility = if (controller?.audit?.stateFlow?.value?.localBlack == true) View.INVISIBLE else View.VISIBLE
        updateRemoteCameraDisplay()
    }

    internal fun updateRemoteCameraDisplay() {
        val black = controller?.audit?.stateFlow?.value?.remoteBlack == true
        for (remote in remoteViews.values) remote.visibility = if (black) View.INVISIBLE else View.VISIBLE
    }

    /** Owner while this UI is the current one and its runtime is still current (an ended call's until it is released). */
    fun isUiOwner(): Boolean = currentUi === this && runtime.isCurrent()

    /** Brings the open call screen (else the page that opened the call) back to the front after a notification click. */
    fun restoreFromNotification(): Boolean {
        val activity = manager as? Activity ?: activityRef.get() ?: return false
        if (activity.isFinishing || activity.isDestroyed) return false
        activity.startActivity(
            Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        )
        return true
    }

    fun microphone(open: Boolean, callback: TUICommonDefine.Callback?) {
        if (!isUiOwner()) {
            callback?.onError(TUICallDefine.ERROR_REQUEST_REFUSED, "call is no longer active")
            return
        }
        micOpen = open
        status.updateMicMuteStatus(!micOpen)
        callback?.onSuccess()
    }

    fun cameraEnabledByUser(): Boolean = !cameraClosedByUser

    fun cameraDesiredOpen(): Boolean = cameraWanted

    /** A close by the user stays in force until the user opens the camera again. */
    fun closeCamera(byUser: Boolean) {
        if (byUser) cameraClosedByUser = true
        cameraWanted = false
        localView = null
        status.updateCameraOpenStatus(false, camera)
    }

    fun openCamera(camera: TUICommonDefine.Camera, videoView: TUIVideoView?, callback: TUICommonDefine.Callback?, byUser: Boolean) {
        if (!isUiOwner()) {
            callback?.onError(TUICallDefine.ERROR_REQUEST_REFUSED, "call is no longer active")
            return
        }
        if (byUser) cameraClosedByUser = false
        if (status.isNoFaceAnswerCameraDisabled) {
            callback?.onError(-1, "no face answer camera disabled")
            return
        }
        if (cameraClosedByUser) {
            callback?.onError(-5, "camera disabled by user")
            return
        }
        cameraWanted = true
        this.camera = camera
        localView = videoView
        status.updateCameraOpenStatus(true, camera)
        status.updateFrontCameraStatus(camera)
        callback?.onSuccess()
    }

    /** With the camera closed only the selection is recorded. */
    fun switchCamera(camera: TUICommonDefine.Camera) {
        if (!isUiOwner()) return
        this.camera = camera
        status.updateFrontCameraStatus(camera)
    }

    fun speaker(device: TUICommonDefine.AudioPlaybackDevice) {
        if (!isUiOwner()) return
        audioRoute = device
        status.updateAudioPlaybackDevice(audioRoute)
    }

    fun localView(videoView: TUIVideoView?) {
        localView = videoView
    }

    /** Binds the view to the peer; without a media engine no video arrives, so it stays loading. */
    fun remoteView(userId: String, videoView: TUIVideoView?, callback: TUICommonDefine.PlayCallback?) {
        if (!isUiOwner() || videoView == null) {
            callback?.onError(userId, TUICallDefine.ERROR_REQUEST_REFUSED, "call is no longer active")
            return
        }
        remoteViews[userId] = videoView
        callback?.onLoading(userId)
    }

    fun stopRemoteView(userId: String) {
        remoteViews.remove(userId)
    }

    fun onPeerAvatarLoaded(userId: String, avatarUrl: String?) {
        if (avatarUrl.isNullOrEmpty()) peerAvatars.remove(userId) else peerAvatars[userId] = avatarUrl
    }

    /**
     * Answers the call with the server once; the callback hears success when the call state says the
     * answer was taken. A repeated accept after that succeeds without changing anything.
     */
    fun accept(callback: TUICommonDefine.Callback?) {
        val session = controller
        if (!isUiOwner() || ended || session == null) {
            callback?.onError(TUICallDefine.ERROR_REQUEST_REFUSED, "call is no longer active")
            return
        }
        if (connected) {
            callback?.onSuccess()
            return
        }
        callback?.let(acceptCallbacks::add)
        if (acceptInFlight) return
        acceptInFlight = true
        acceptTapGuardUntilElapsedMs = SystemClock.elapsedRealtime() + ACCEPT_TAP_GUARD_MS
        scope.launch {
            val failure = runCatching { session.accept() }.exceptionOrNull() ?: return@launch
            TUILog.w("SelfRtcCallUi", "accept failure=${failure.javaClass.simpleName}")
            acceptInFlight = false
            val callbacks = acceptCallbacks.toList()
            acceptCallbacks.clear()
            for (pending in callbacks) pending.onError(TUICallDefine.ERROR_REQUEST_REFUSED, "accept failed")
        }
    }

    /** Ends the call (hang up or reject) through its session controller, which closes the runtime once the end is done (without one, at once); this UI stops being current. */
    fun end(callback: TUICommonDefine.Callback?) {
        if (ended) {
            callback?.onError(TUICallDefine.ERROR_REQUEST_REFUSED, "call is no longer active")
            return
        }
        ended = true
        // Before the answer the end receipt rejects (callee) or cancels (caller) the call.
        val session = controller
        if (session != null) session.endCall(if (connected) "HANGUP" else null) else release()
        // The dial that opened this UI kept the launcher pending; a new dial may start now.
        SelfRtcCallLauncher.pending.set(false)
        cameraWanted = false
        localView = null
        remoteViews.clear()
        bell.stopMusic(!connected)
        status.updateCameraOpenStatus(false, camera)
        status.updateCallStatus(TUICallDefine.Status.None)
        callback?.onSuccess()
    }

    /** The call screen's views as the call state drives them. */
    interface CallViews {
        fun userCallingTimeStr(text: String)
        fun disposeCallingView()
        fun prepareLocalPreview()
        fun userEnter(userId: String)
    }

    /** The call's duration: counted here from the answer, moved on to the server's clock whenever that is ahead. */
    internal class CallClock {
        private var startedAt = 0L
        private var stoppedAt = 0L
        private var running = false

        fun elapsedMs(): Long = if (running) SystemClock.elapsedRealtime() - startedAt else stoppedAt

        fun start() {
            if (running) return
            startedAt = SystemClock.elapsedRealtime() - stoppedAt
            running = true
        }

        fun stop() {
            if (!running) return
            stoppedAt = elapsedMs()
            running = false
        }

        /**
         * The server's effective duration, counted from the media's start, moves the local count on where it is ahead
         * and never back (the count from the answer leads it by the media's setup); the paid minutes don't move the clock.
         */
        @Suppress("UNUSED_PARAMETER")
        fun sync(elapsed: Long, paid: Long, active: Boolean, ended: Boolean) {
            if (running) startedAt = minOf(startedAt, SystemClock.elapsedRealtime() - elapsed) else stoppedAt = maxOf(stoppedAt, elapsed)
            if (active) start()
            if (ended) stop()
        }

        /** mm:ss, or h:mm:ss from an hour on. */
        fun text(): String {
            val seconds = elapsedMs() / 1_000L
            val h = seconds / 3_600L
            return if (h > 0) "%d:%02d:%02d".format(h, seconds / 60 % 60, seconds % 60) else "%02d:%02d".format(seconds / 60, seconds % 60)
        }
    }

    /** The ring while the call waits for its answer: the device's default ringtone, where it has one. */
    internal class Bell(context: Context) {
        private val ringtone = runCatching {
            RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
        }.getOrNull()

        fun startMusic() {
            ringtone?.play()
        }

        /** Stops the ring; `unanswered` says the call ends without having connected (no hang-up tone is shipped). */
        @Suppress("UNUSED_PARAMETER")
        fun stopMusic(unanswered: Boolean) {
            ringtone?.stop()
        }
    }

    companion object {
        private const val ACCEPT_TAP_GUARD_MS = 1_000L

        @Volatile
        private var currentUi: SelfRtcCallUi? = null

        @JvmStatic
        fun current(): SelfRtcCallUi? = currentUi

        /**
         * Opens the UI of an outgoing call once its dial is prepared, with its call screen as the incoming path
         * opens it (the screen ends the call when it goes); the view comes when the call is created.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun open(
            activity: FragmentActivity,
            application: CallApplication,
            entry: RtcOutgoingEntry,
            session: RtcEndpointRuntime,
            video: Boolean,
            invokedAtMs: Long,
        ): SelfRtcCallUi = bind(activity, SelfRtcCallUi(activity, session, null), endWithActivity = false).also { ui ->
            ui.scope.launch { ui.create(application) }
            RtcCallingActivity.start(activity, application.peer)
        }

        /** Opens the UI of an incoming call after its invitation was confirmed; its view is polled while it rings, so the caller's cancel ends it here. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun open(
            activity: FragmentActivity,
            runtime: RtcEndpointRuntime,
            view: RtcCallView,
            capabilities: Map<String, Any>,
            /** False opens the call with the camera closed by the user (a dial's form, SelfRtcDialFlow). */
            cameraInitiallyEnabled: Boolean = true,
        ): SelfRtcCallUi = bind(activity, SelfRtcCallUi(activity, runtime, view)).also {
            if (!cameraInitiallyEnabled) it.closeCamera(byUser = true)
            it.controller?.let { session -> it.watch(session, view) }
        }

        /** Makes the UI current and, unless its own call screen holds it, ends its call when the activity is destroyed. */
        private fun bind(activity: FragmentActivity, ui: SelfRtcCallUi, endWithActivity: Boolean = true): SelfRtcCallUi {
            currentUi = ui
            ui.status.updateCallStatus(TUICallDefine.Status.Waiting)
            ui.bell.startMusic()
            if (endWithActivity) activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && !ui.ended) ui.end(null)
            })
            return ui
        }
    }
}
