package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.torletor.lib_http.bean.CallApplication
import com.torletor.lib_rtc.RtcCallSessionController
import com.torletor.lib_rtc.RtcCallView
import com.tencent.qcloud.tuikit.TUICommonDefine
import com.tencent.qcloud.tuikit.TUIVideoView
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager
import java.lang.ref.WeakReference
import unnamed.RtcEndpointRuntime
import unnamed.RtcOutgoingJournal.RtcOutgoingEntry
import unnamed.UserSession

/**
 * The self-RTC call screen that is open in this process, if any. At most one exists at a time.
 *
 * It keeps the call's control state for real (microphone, camera wanted and enabled by the user,
 * front or back camera, audio route, local and remote views, accept and end with their callbacks)
 * and reports it to TUICallingStatusManager; it owns the call UI while it is current and its
 * runtime is current. The media device part is a plain stand-in: the self-hosted media engine
 * (LiveKit) and the call screen are not in this build, so views are only recorded, nothing is
 * rendered, captured or played, and a remote view stays loading.
 */
class SelfRtcCallUi private constructor(
    activity: Activity,
    private val runtime: RtcEndpointRuntime,
    /** The call's view; null until the outgoing call is created. */
    @Volatile var view: RtcCallView?,
) {
    private val activityRef = WeakReference(activity)
    private val status = TUICallingStatusManager.sharedInstance(activity.applicationContext)
    val localUserId: String = UserSession.getUserId()

    /** The call's session with the server once the call is known (an incoming call from the start, an outgoing one once created); it closes the runtime when it has ended. */
    @Volatile
    var controller: RtcCallSessionController? = view?.let(::controllerOf)
        private set

    private fun controllerOf(it: RtcCallView) = RtcCallSessionController(
        RtcCallSessionController.CallInfo(it.owner.callId, it.callId, it.revision, it.sequence), localUserId.toLong(),
        runtime.transport(), { checkNotNull(runtime.client().latestEndpoint()).authFields() },
        { UserSession.getUserId() == localUserId }, releaseUi = runtime::close, log = { line -> TUILog.i("SelfRtcCallUi", line) },
    )

    /** Creates the outgoing call on the server (it rings at the callee); a call ended meanwhile is cancelled, a refused one ends here. */
    private suspend fun create(application: CallApplication) {
        val created = runCatching {
            runtime.client().createCall(application.requestId, application.peer.toLong(), application.type, application.preflightId)
        }.onFailure { TUILog.w("SelfRtcCallUi", "create failure=${it.javaClass.simpleName}") }.getOrNull()
        if (created == null) return end(null)
        view = created
        controller = controllerOf(created).also { if (ended) it.endCall(null) }
    }

    private var micOpen = true
    private var cameraClosedByUser = false
    private var cameraWanted = false
    private var camera = TUICommonDefine.Camera.Front
    private var audioRoute = TUICommonDefine.AudioPlaybackDevice.Speakerphone
    private var localView: TUIVideoView? = null
    private val remoteViews = LinkedHashMap<String, TUIVideoView>()
    private val peerAvatars = LinkedHashMap<String, String>()
    private var accepted = false
    private var ended = false

    /** Owner while this UI is the current one and its runtime is still current. */
    fun isUiOwner(): Boolean = currentUi === this && !ended && runtime.isCurrent()

    /** Brings the open call screen back to the front after a notification click. */
    fun restoreFromNotification(): Boolean {
        val activity = activityRef.get() ?: return false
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

    /** Answers the call once; a repeated accept succeeds without changing anything. */
    fun accept(callback: TUICommonDefine.Callback?) {
        if (!isUiOwner()) {
            callback?.onError(TUICallDefine.ERROR_REQUEST_REFUSED, "call is no longer active")
            return
        }
        if (!accepted) {
            accepted = true
            status.updateCallStatus(TUICallDefine.Status.Accept)
        }
        callback?.onSuccess()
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
        if (session != null) session.endCall(if (accepted) "HANGUP" else null) else runtime.close()
        if (currentUi === this) currentUi = null
        // The dial that opened this UI kept the launcher pending; a new dial may start now.
        SelfRtcCallLauncher.pending.set(false)
        cameraWanted = false
        localView = null
        remoteViews.clear()
        status.updateCameraOpenStatus(false, camera)
        status.updateCallStatus(TUICallDefine.Status.None)
        callback?.onSuccess()
    }

    companion object {
        @Volatile
        private var currentUi: SelfRtcCallUi? = null

        @JvmStatic
        fun current(): SelfRtcCallUi? = currentUi

        /** Opens the UI of an outgoing call once its dial is prepared; the view comes when the call is created. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun open(
            activity: FragmentActivity,
            application: CallApplication,
            entry: RtcOutgoingEntry,
            session: RtcEndpointRuntime,
            video: Boolean,
            invokedAtMs: Long,
        ): SelfRtcCallUi = bind(activity, SelfRtcCallUi(activity, session, null)).also { ui ->
            activity.lifecycleScope.launch(Dispatchers.Main) { ui.create(application) }
        }

        /** Opens the UI of an incoming call after its invitation was confirmed. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun open(
            activity: FragmentActivity,
            runtime: RtcEndpointRuntime,
            view: RtcCallView,
            capabilities: Map<String, Any>,
        ): SelfRtcCallUi = bind(activity, SelfRtcCallUi(activity, runtime, view))

        /** Makes the UI current and ends its call when the activity is destroyed. */
        private fun bind(activity: FragmentActivity, ui: SelfRtcCallUi): SelfRtcCallUi {
            currentUi = ui
            ui.status.updateCallStatus(TUICallDefine.Status.Waiting)
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && !ui.ended) ui.end(null)
            })
            return ui
        }
    }
}
