/*
 * Starts outgoing self-hosted RTC calls, and at startup connects endpoint runtimes to the call
 * directory. dial moves to the main thread. startDial then checks the activity, foreground state,
 * any open call page and the pending flag before it launches a coroutine in the activity's
 * lifecycle scope. That coroutine checks the host again, opens a journal entry on IO, and runs
 * preparePendingEndpoint alongside the permission prompt; a CompletableDeferred holds the
 * preparation until permissions are granted. The pending flag and pendingRequestId are set before
 * the launch and cleared on any failure, and this object does not clear them on success.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.torletor.lib_common.selfim.SelfImConnectionManager
import com.torletor.lib_http.bean.CallApplication
import com.tencent.qcloud.tuicore.permission.PermissionCallback
import com.tencent.qcloud.tuikit.TUICommonDefine
import com.tencent.qcloud.tuikit.tuicallkit.utils.PermissionRequest
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import com.torletor.lib_rtc.RtcCallView
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog
import unnamed.PreparedEndpoint
import unnamed.RtcEndpointRuntime
import unnamed.AppLifecycleTracker
import unnamed.RtcCallDirectoryManager
import unnamed.SelfImOutgoingStore
import unnamed.UserSession

object SelfRtcCallLauncher {
    /**
     * Stops dials from overlapping: startDial claims it with compareAndSet(false, true), and
     * within this object only startDial's catch block resets it.
     */
    internal val pending = AtomicBoolean()
    /**
     * Because of the SupervisorJob, one failing child does not cancel the scope's other
     * coroutines.
     */
    internal val completionScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    @Volatile
    internal var pendingRequestId: String? = null
    /**
     * Passed to each runtime's prepare call, both in initialize and in preparePendingEndpoint; the
     * unmodifiable wrapper stops callers from changing the shared outer map.
     */
    val capabilities: Map<String, Any> = Collections.unmodifiableMap(
        mapOf(
            "protocolVersion" to 1L,
            "mediaProvider" to "LIVEKIT",
            "keyExchangeProtocol" to 1L,
            "mediaSdkVersion" to "2.29.0",
            "e2ee" to true,
            "audio" to true,
            "video" to true,
            "beauty" to false,
            "trtc" to mapOf(
                "mediaSdkVersion" to "12.5.0.17575",
                "roomPermissionProtocol" to 1L,
                "audio" to true,
                "video" to true,
                "beauty" to true
            )
        )
    )

    /**
     * For each runtime the directory reports, prepares the endpoint if it has none, applies any
     * incoming endpoint for the current user, and releases a stored outgoing call; incoming-call
     * handling is initialized after the observer is registered.
     */
    @JvmStatic
    fun initialize() {
        RtcCallDirectoryManager.observeRuntimes { runtime, device ->
            // The runtime's endpoint is prepared once, and the invitations waiting for it fill the directory; a
            // runtime that the server no longer takes (a call prepared the endpoint again) gives way to a new one.
            if (runtime.client().latestEndpoint() == null) runtime.prepare(device, capabilities, runtime) { true }
            // If incoming() throws, the active session is cleared first and getOrThrow then
            // rethrows the failure; a null result skips applyEndpoint.
            runCatching { runtime.client().incoming() }.onFailure { RtcCallDirectoryManager.setActiveSession(null) }.getOrThrow()
                ?.let { RtcCallDirectoryManager.applyEndpoint(UserSession.currentUserId().toLong(), device, true, it) }
            // Built from the current user, the current session and the reported device, the same
            // way startDial builds its store from its verified endpoint.
            val store = SelfImOutgoingStore(
                AppLifecycleTracker.appContext!!, UserSession.currentUserId(), UserSession.currentSessionId(), device
            )
            // Only the first stored call without a live call is released per runtime.
            for (entry in store.listPending()) {
                // Read on the main thread, where startDial writes pendingRequestId; an entry
                // counts as live if it belongs to this dial's request or if any call page is open.
                val live = withContext(Dispatchers.Main.immediate) {
                    entry.id == pendingRequestId || SelfRtcCallUi.current() != null
                }
                if (live) continue
                val original = store.findEntry(entry.id)
                // The entry's stored params feed cancelCreation; checkNotNull throws
                // IllegalStateException if none were read, so loadEntry is skipped for that entry.
                runtime.client().cancelCreation(checkNotNull(store.readParams(original)))
                store.loadEntry(entry.id)
                break
            }
        }
        SelfRtcIncomingCalls.initialize()
    }

    /**
     * invokedAtMs is taken before the post, so time spent waiting for the main looper counts in
     * the value that SelfRtcCallUi.open receives. Once requestActive is false, startDial and every
     * later checkHost fail the dial.
     */
    @JvmStatic
    @JvmOverloads
    fun dial(
        context: Context,
        application: CallApplication,
        video: Boolean,
        callback: TUICommonDefine.Callback?,
        requestActive: AtomicBoolean? = null
    ) {
        val invokedAtMs = SystemClock.elapsedRealtime()
        Handler(Looper.getMainLooper()).post {
            startDial(
                context = context,
                requestActive = requestActive,
                callback = callback,
                application = application,
                invokedAtMs = invokedAtMs,
                video = video
            )
        }
    }

    private fun startDial(
        context: Context,
        requestActive: AtomicBoolean?,
        callback: TUICommonDefine.Callback?,
        application: CallApplication,
        invokedAtMs: Long,
        video: Boolean
    ) {
        val activity = context as? FragmentActivity
        // && binds tighter than ||, so a null requestActive passes the first test. compareAndSet
        // comes last, so the flag is claimed only when every other check passed; a second dial
        // while one is pending gets 409.
        if (requestActive != null && !requestActive.get() || activity == null || activity.isFinishing ||
            activity.isDestroyed || !AppLifecycleTracker.isForeground() ||
            AppLifecycleTracker.activityTracker.current() != activity || SelfRtcCallUi.current() != null ||
            !pending.compareAndSet(false, true)
        ) {
            failure(context, callback, 409, "当前无法发起通话，请稍后重试"); return
        }
        // Set before the launch, so the observer in initialize treats a stored entry with this id
        // as live.
        pendingRequestId = application.requestId
        activity.lifecycleScope.launch {
            try {
                // Adds checks the gate above lacks: lifecycle at least STARTED, provider, policy
                // version, preflight id format and whether the application is current.
                checkHost(activity, application, requestActive)
                val endpoint = SelfImConnectionManager.instance.getVerifiedDeviceId()
                    ?: throw SignalingUnavailable()
                val owned = RtcCallDirectoryManager.currentRuntime()
                val store = SelfImOutgoingStore(
                    AppLifecycleTracker.appContext!!, UserSession.currentUserId(), UserSession.currentSessionId(), endpoint
                )
                val entry = withContext(Dispatchers.IO) { store.openDirect(application) }
                val permitted = CompletableDeferred<Unit>()
                // If permissions throws PermissionDenied, coroutineScope cancels the async
                // preparation and rethrows. permitted is completed only after a grant, so until
                // then preparation waits inside its prepare callback.
                val session = coroutineScope {
                    val prepared = async {
                        preparePendingEndpoint(owned, endpoint, permitted, activity, application, requestActive)
                    }
                    permissions(activity, if (video) 3 else 1)
                    permitted.complete(Unit)
                    prepared.await()
                }
                // On success the pending flag is left set; this method does not reset it.
                SelfRtcCallUi.open(activity, application, entry, session, video, invokedAtMs)
            } catch (t: Throwable) {
                // Any throwable lands here, including host-check errors and cancellation; the
                // state is cleared so a new dial can start, and the type picks the code, e.g.
                // SignalingUnavailable gives 40300 and an error() from checkHost gives 409.
                pending.set(false); pendingRequestId = null
                failure(
                    context, callback, when (t) {
                        is PermissionDenied -> 403
                        is SignalingUnavailable -> 40300
                        else -> 409
                    }, when (t) {
                        is PermissionDenied -> "请允许麦克风和摄像头权限"
                        is SignalingUnavailable -> "聊天连接已断开，重新连接中"
                        else -> "当前无法发起通话，请稍后重试"
                    }
                )
            }
        }
    }

    /**
     * Both checks throw IllegalStateException; preparePendingEndpoint runs this on the main thread
     * after the grant, and prepare goes on only when it returns normally.
     */
    internal fun checkCurrent(
        activity: FragmentActivity, application: CallApplication, requestActive: AtomicBoolean?
    ) {
        checkHost(activity, application, requestActive)
        if (SelfImConnectionManager.instance.getVerifiedDeviceId() == null) error("RTC signaling unavailable")
    }

    /**
     * Every condition must hold, or error throws IllegalStateException. matches needs the whole
     * preflightId to be 32 lowercase hex characters, so 33 characters or one uppercase letter
     * fails.
     */
    internal fun checkHost(
        activity: FragmentActivity, application: CallApplication, requestActive: AtomicBoolean?
    ) {
        val preflightId = application.preflightId
        val valid = (requestActive == null || requestActive.get()) && !activity.isFinishing &&
                !activity.isDestroyed && AppLifecycleTracker.isForeground() &&
                activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
                AppLifecycleTracker.activityTracker.current() == activity && application.isSelfIm() &&
                (application.provider == "LIVEKIT" || application.provider == "TRTC") &&
                application.policyVersion > 0L && preflightId != null &&
                Regex("[a-f0-9]{32}").matches(preflightId) && application.isCurrent(
            UserSession.currentUserId(), UserSession.currentSessionId(), application.peer, application.type,
            SystemClock.elapsedRealtime()
        )
        if (!valid) error("RTC call host changed")
    }

    /** Waits until signaling has a verified device while the dial's host stays current (dialFlow bounds the wait). */
    internal suspend fun awaitSignalingReady(
        activity: FragmentActivity, application: CallApplication, requestActive: AtomicBoolean?
    ): Boolean {
        // Polls every 100 ms; the loop ends only by returning true or by checkHost throwing, so
        // false is never returned.
        while (SelfImConnectionManager.instance.getVerifiedDeviceId() == null) {
            checkHost(activity, application, requestActive)
            delay(100L)
        }
        return true
    }

    /** The opened page commits the dial's journal entry once the call's end is confirmed, as an outgoing page's own create does. */
    internal suspend fun notifyOpened(
        page: SelfRtcCallUi, entries: SelfImOutgoingStore, application: CallApplication, view: RtcCallView
    ) = withContext(Dispatchers.Main) {
        // Stores a lambda on Main instead of committing now, so the commit happens only when the
        // page invokes commitDial.
        page.commitDial = { dialCommitStep(page, entries, application, view) }
    }

    /**
     * Suspends until the callback fires: type 3 requests codes 1 and 2, and any other type
     * requests only code 1; denial resumes with PermissionDenied, which startDial maps to 403.
     */
    internal suspend fun permissions(activity: FragmentActivity, type: Int) {
        suspendCancellableCoroutine<Unit> { cont ->
            val callback = object : PermissionCallback() {
                override fun onGranted() {
                    cont.resume(Unit)
                }

                override fun onDenied() {
                    cont.resumeWithException(PermissionDenied())
                }
            }
            if (type == 3) PermissionRequest.requestPermission(
                activity, 1, 2, callback
            ) else PermissionRequest.requestPermission(
                activity, 1, callback
            )
        }
    }

    class PermissionDenied : Exception()
    class SignalingUnavailable : Exception()
    /**
     * Reports through the callback when one is given and swallows anything it throws; otherwise
     * shows a short toast using the application context.
     */
    private fun failure(
        context: Context, callback: TUICommonDefine.Callback?, code: Int, message: String
    ) {
        if (callback != null) runCatching { callback.onError(code, message) }
        else Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    }
}

/** Prepares the dial's endpoint in parallel with the permission request, going on only once the permissions are granted. */
internal suspend fun preparePendingEndpoint(
    owned: RtcEndpointRuntime,
    endpoint: String,
    permitted: CompletableDeferred<Unit>,
    activity: FragmentActivity,
    application: CallApplication,
    requestActive: AtomicBoolean?,
): PreparedEndpoint = owned.prepare(endpoint, SelfRtcCallLauncher.capabilities, current = RtcCallDirectoryManager.currentRuntime()) {
    // Runs inside prepare's callback: first waits for the grant, then checks the host again on the
    // main thread, since it may have changed while the prompt was showing.
    permitted.await()
    withContext(Dispatchers.Main.immediate) {
        SelfRtcCallLauncher.checkCurrent(activity, application, requestActive)
        true
    }
}

/** Records the stage a dial or an incoming presentation reached, which a failure log reports, with its elapsed time. */
internal fun markStage(stage: Ref.ObjectRef<in String>, started: Long, next: String) {
    stage.element = next
    // started must come from SystemClock.elapsedRealtime, as dial's invokedAtMs does, for
    // elapsedMs to be a real duration.
    TUILog.i("SelfRtcCallLauncher", "stage=$next elapsedMs=${SystemClock.elapsedRealtime() - started}")
}
