/*
 * Turns directory changes, and the start or resume of any activity, into at most one incoming RTC
 * presentation at a time. Each check rebuilds the owner from the session user id, token and
 * verified device id. When nothing is presenting and a started foreground activity can receive, it
 * opens a gate ticket, claims the shared launcher pending flag and lazily launches `present` in
 * that activity's lifecycle scope. Whether the job hands the call over, fails or is cancelled
 * before entry, cleanup ends the ticket on the gate and clears the pending flag. If the owner is
 * unchanged, it also schedules a new directory check.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.torletor.lib_base.cdx.call.CallMediaOwnership
import com.torletor.lib_common.selfim.SelfImConnectionManager
import com.torletor.lib_http.diagnostics.CommunicationDiagnostics
import com.torletor.lib_rtc.RtcCallView
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLifecycleTracker
import unnamed.CoroutineLauncher
import unnamed.DirectoryChanged
import unnamed.ExceptionFormatter
import unnamed.InvitationGate
import unnamed.LazyJobLauncher
import unnamed.RtcCallDirectoryManager
import unnamed.RtcEndpointRuntime
import unnamed.UserSession

object SelfRtcIncomingCalls {
    /**
     * Compared by reference everywhere, so any new instance marks work started for the previous
     * one as stale.
     */
    class Owner(val uid: Long, val token: String, val endpoint: String)

    private val gate = InvitationGate(System::currentTimeMillis)
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Replaced only when the user id, token or verified endpoint changes, so an unchanged session
     * keeps the same instance.
     */
    @Volatile
    private var owner: Owner? = null
    /**
     * Ticket of the presentation in flight; cleared only by the cleanup path that still finds its
     * own ticket here.
     */
    private var ticket: InvitationGate.Ticket? = null
    /**
     * Non-null from launch until cleanup, and while non-null `onDirectoryChanged` opens no new
     * ticket.
     */
    private var presentation: Job? = null
    private var initialized = false

    /**
     * Cancellation callback handed to `LazyJobLauncher` with `present`; it is posted so it runs
     * after the job's state has settled on the main looper.
     */
    private fun cancelledBeforeEntry(activity: FragmentActivity, owner: Owner, ticket: InvitationGate.Ticket) {
        mainHandler.post {
            // Acts only if this ticket is still the active one and the job has completed;
            // otherwise `present`'s finally block or a newer ticket owns the cleanup.
            if (
                SelfRtcIncomingCalls.ticket !== ticket ||
                    presentation?.isCompleted != true
            ) {
                return@post
            }
            // A retry is wanted only while the same owner instance is current; `changed` then
            // shortens the retry delay.
            val retry = SelfRtcIncomingCalls.owner === owner
            val changed = retry && !sourceCurrent(activity, owner)
            gate.end(ticket, retry, changed)
            SelfRtcIncomingCalls.ticket = null
            presentation = null
            // Releases the flag that `onDirectoryChanged` claimed with compareAndSet.
            SelfRtcCallLauncher.pending.set(false)
            try {
                // Writes to external app files, falling back to internal storage, and forwards to
                // communication diagnostics only while the session still has the owner's uid and
                // token.
                ExceptionFormatter.appendEvent(
                        { activity.applicationContext.getExternalFilesDir(null) ?: activity.applicationContext.filesDir },
                        ticket.session().invitation().id(),
                        "SESSION",
                        "stage=incoming-presentation result=event outcome=CANCELLED_BEFORE_ENTRY retry=$retry hostChanged=$changed"
                                               ) { kind, detail ->
                    if (UserSession.getUserId().toLongOrNull() == owner.uid &&
                                    UserSession.getToken() == owner.token
                    )
                            CommunicationDiagnostics.recordRtcEvent(
                                    owner.uid,
                                    ticket.session().invitation().id(),
                                    kind,
                                    detail
                                                             )
                }
            } catch (e: Exception) {
                // Diagnostics are best effort.
            }
            // Rechecks after 250 ms when the host state moved, else after 5 s; the owner is
            // compared again when the timer fires.
            if (retry)
                    mainHandler.postDelayed(
                            {
                                if (SelfRtcIncomingCalls.owner === owner) onDirectoryChanged(DirectoryChanged(owner.uid))
                            },
                            if (changed) 250L else 5_000L
                                           )
        }
    }

    /**
     * Returns the id of the invitation that would be presented next, or null off the main thread,
     * during a presentation or while a launch is pending.
     */
    fun pendingIncomingId(): String? {
        if (Looper.myLooper() != Looper.getMainLooper() ||
                        presentation != null ||
                        SelfRtcCallLauncher.pending.get()
        )
                return null
        val uid = (UserSession.getUserId()).toLongOrNull() ?: return null
        val endpoint = SelfImConnectionManager.instance.getVerifiedDeviceId() ?: return null
        if (receivingActivity(uid, endpoint) == null) return null
        val directory = RtcCallDirectoryManager
        val current = directory.callStateOf()
        if (!current.enabled || current.callId != uid) return null
        val now = System.currentTimeMillis()
        // Keeps invited, not yet enabled, unexpired entries of this uid on the directory's
        // endpoint and picks the earliest expiry, ties broken by invitation id; expiries 40 and 30
        // select the 30 entry.
        return current.members
                .filter {
                    it.sequence == uid &&
                            it.owner.endpointId == UserSession.getEndpoint() &&
                            it.sessionName == "INVITED" &&
                            !it.isEnabled() &&
                            it.isActiveAt(now)
                }
                .minWithOrNull(compareBy<RtcCallView> { it.end }.thenBy { it.owner.callId })
                ?.owner
                ?.callId
    }

    /** Presents the incoming invitation and releases whatever was not handed over to the call UI. */
    private suspend fun present(
            activity: FragmentActivity,
            owner: Owner,
            ticket: InvitationGate.Ticket
                               ) {
        // Kept outside the timeout block so `finally` can close it when it was never handed over.
        var runtime: RtcEndpointRuntime? = null
        val preview = SelfRtcPreviewUi.incomingOwner()
        var transferred = false
        // The last stage reached is what a failure log reports.
        var stage = "begin"
        var retry = false
        val started = SystemClock.elapsedRealtime()

        fun mark(next: String) {
            stage = next
            TUILog.i(
                    "SelfRtcIncomingCalls",
                    "present stage=$next elapsedMs=${SystemClock.elapsedRealtime() - started}"
                    )
        }

        try {
            // Expiry is measured on the RTC client's clock (wall-clock time here); an already expired session fails
            // `check` and goes through the catch path.
            val remaining = ticket.session().expiresAt() - System.currentTimeMillis()
            check(remaining > 0L)
            // The wait is capped at 90 s: 120 000 ms remaining gives 90 000, and 20 000 ms
            // remaining gives 20 000.
            withTimeout(minOf(remaining, 90_000L)) {
                mark("runtime")
                val prepared = RtcEndpointRuntime.create(activity, ticket)
                runtime = prepared
                mark("preview_ready")
                preview?.releaseForIncoming()
                mark("exclusive_start")
                // `confirmed` produces the call view for the handover, and the returned flag
                // records whether ownership moved to the call UI.
                transferred =
                        prepared.enterExclusiveCommunication(
                                ticket
                                                            ) {
                            confirmed(prepared, owner, ticket)
                        }
            }
        } catch (e: Exception) {
            // Timeouts and cancellations are `Exception`s too, so they land here as well; a retry
            // is scheduled only if nothing was handed over and the owner instance is unchanged.
            TUILog.w(
                    "SelfRtcIncomingCalls",
                    "present stage=$stage failure=${e.javaClass.simpleName}"
                    )
            retry = !transferred && SelfRtcIncomingCalls.owner === owner
        } finally {
            // The runtime is closed only when the call UI did not take it.
            if (!transferred) runtime?.close()
            val stateChanged = retry && !sourceCurrent(activity, owner)
            gate.end(ticket, retry, stateChanged)
            // Cleared only if no other presentation has taken the slot since this one started.
            if (SelfRtcIncomingCalls.ticket === ticket) {
                SelfRtcIncomingCalls.ticket = null
                presentation = null
            }
            SelfRtcCallLauncher.pending.set(false)
            // Gives the preview back its state only when the call UI did not take over.
            if (!transferred) preview?.restoreAfterIncoming()
            if (retry)
                    mainHandler.postDelayed(
                            {
                                if (SelfRtcIncomingCalls.owner === owner) onDirectoryChanged(DirectoryChanged(owner.uid))
                            },
                            if (stateChanged) 250L else 5_000L
                                           )
        }
    }

    /** Builds the call view on the main thread and accepts it only while the owner and runtime are still current. */
    internal suspend fun confirmed(
            runtime: RtcEndpointRuntime,
            owner: Owner,
            ticket: InvitationGate.Ticket
                                 ): RtcCallView {
        // Built on the main thread, then accepted only if the owner, the runtime and the gate all
        // still agree; otherwise the thrown error fails the handover.
        val target = withContext(Dispatchers.Main) { RtcCallView.build(runtime, ticket) }
        return if (SelfRtcIncomingCalls.owner === owner &&
                        runtime.isCurrent() &&
                        gate.confirm(ticket, owner, listOf(target))
        ) {
            target
        } else error("RTC invitation changed")
    }

    /**
     * Returns the tracked top activity only if no call UI is showing and no call holds media
     * unless the preview owns the incoming call. The session must also match `uid` and `endpoint`
     * with a non-blank token, and the app must be foreground with the activity started and alive.
     */
    fun receivingActivity(uid: Long, endpoint: String): FragmentActivity? {
        val activity = AppLifecycleTracker.activityTracker.current() as? FragmentActivity ?: return null
        if (
                SelfRtcCallUi.current() != null ||
                    (CallMediaOwnership.getInstance().hasCall() &&
                            SelfRtcPreviewUi.incomingOwner() ==
                            null)
        ) return null
        val accountId = (UserSession.getUserId()).toLongOrNull()
        return if (
                accountId != null &&
                    uid == accountId &&
                    endpoint == SelfImConnectionManager.instance.getVerifiedDeviceId() &&
                    !UserSession.getToken().isBlank() &&
                    AppLifecycleTracker.isForeground() &&
                    !activity.isFinishing &&
                    !activity.isDestroyed &&
                    activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        ) activity else null
    }

    /**
     * Stricter than `receivingActivity`: it needs the same owner instance and token, and the very
     * activity the presentation began on must still be on top.
     */
    fun sourceCurrent(activity: FragmentActivity, owner: Owner): Boolean =
            SelfRtcIncomingCalls.owner === owner &&
                    (UserSession.getUserId()).toLongOrNull() == owner.uid &&
                    UserSession.getToken() == owner.token &&
                    SelfImConnectionManager.instance.getVerifiedDeviceId() == owner.endpoint &&
                    AppLifecycleTracker.isForeground() &&
                    AppLifecycleTracker.activityTracker.current() === activity &&
                    !activity.isFinishing &&
                    !activity.isDestroyed &&
                    activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /** Registers the observers once, then refreshes the host profile and the current owner. */
    @Synchronized
    fun initialize() {
        // Observers and the owner scope are registered once under the lock; later calls only
        // refresh the host profile and post a new check.
        if (!initialized) {
            EventBus.getDefault().register(this)
            AppLifecycleTracker.application
                    .registerActivityLifecycleCallbacks(
                            object : Application.ActivityLifecycleCallbacks {
                                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
                                        Unit

                                // Start and resume change foreground and lifecycle state, which
                                // `receivingActivity` depends on, so the current owner is
                                // rechecked.
                                override fun onActivityStarted(activity: Activity) {
                                    owner?.let { onDirectoryChanged(DirectoryChanged(it.uid)) }
                                }

                                override fun onActivityResumed(activity: Activity) {
                                    owner?.let { onDirectoryChanged(DirectoryChanged(it.uid)) }
                                }

                                override fun onActivityPaused(activity: Activity) = Unit

                                override fun onActivityStopped(activity: Activity) = Unit

                                override fun onActivitySaveInstanceState(
                                        activity: Activity,
                                        outState: Bundle
                                ) = Unit

                                override fun onActivityDestroyed(activity: Activity) = Unit
                            }
                    )
            // Failures in the owner scope are only logged.
            CoroutineLauncher.instance().launch(
                    "SELF_RTC",
                    object : CoroutineLauncher.ErrorHandler {
                        override fun handle(tag: String, exception: Exception) {
                            TUILog.i("SelfRtcIncomingCalls", "recovery stage=owner-scope-failed tag=$tag")
                        }
                    }
            )
            initialized = true
        }
        // The directory may offer invitations to this host only while a receiving activity exists
        // and no launch is pending.
        RtcCallDirectoryManager.setHostProfile(
                SelfRtcCallLauncher.capabilities
                                                       ) { uid, endpoint ->
            receivingActivity(uid, endpoint) != null && !SelfRtcCallLauncher.pending.get()
        }
        // Posted because `onDirectoryChanged` reads and writes main-thread state; a signed-out
        // session gives uid 0, and the null owner then stops the check.
        Handler(Looper.getMainLooper()).post {
            onDirectoryChanged(DirectoryChanged((UserSession.getUserId()).toLongOrNull() ?: 0L))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDirectoryChanged(event: DirectoryChanged) {
        val uid = (UserSession.getUserId()).toLongOrNull() ?: 0L
        val token = UserSession.getToken()
        val endpoint = SelfImConnectionManager.instance.getVerifiedDeviceId()
        val previous = owner
        // Keeps the previous instance when all three fields match and yields null when any is
        // missing; a token refresh with the same uid makes a new instance and cancels the running
        // presentation.
        owner =
                if (uid <= 0 || token.isBlank() || endpoint == null) null
                else
                        previous?.takeIf {
                            it.uid == uid &&
                                    it.token == token &&
                                    it.endpoint == endpoint
                        }
                                ?: Owner(uid, token, endpoint)
        if (owner !== previous) presentation?.cancel(CancellationException("RTC incoming owner changed"))
        val currentOwner = owner ?: return
        val directory = RtcCallDirectoryManager
        val snapshot = directory.callStateOf()
        val currentPresentation = presentation
        // With a presentation running it only checks staleness. If the call UI already shows its
        // invitation, the handover is done. It cancels when no activity can receive or the ticket
        // is gone. An active snapshot also cancels it if its endpoint moved or the gate reports
        // changed entries; `&&` binds tighter than `||`, so an inactive snapshot alone does not.
        if (currentPresentation != null) {
            val exclusive = ticket
            val shownTicket = SelfRtcCallUi.current()?.view?.owner?.callId
            if (exclusive != null && shownTicket == exclusive.session().invitation().id()) return
            if (
                    receivingActivity(uid, currentOwner.endpoint) == null ||
                        exclusive == null ||
                        snapshot.enabled &&
                            (UserSession.getEndpoint() != exclusive.session().invitation().endpoint() ||
                                    gate.changed(
                                            exclusive,
                                            currentOwner,
                                            snapshot.members
                                    ))
            ) currentPresentation.cancel(CancellationException("RTC invitation no longer current"))
            return
        }
        // Only events for the signed-in uid, with an active directory session of that uid, can
        // open a ticket.
        if (
                event.uid != uid ||
                    !snapshot.enabled ||
                    snapshot.callId != uid
        ) return
        val activity = receivingActivity(uid, currentOwner.endpoint) ?: return
        if (SelfRtcCallLauncher.pending.get()) return
        // The gate decides which invitation, if any, to open for this owner and snapshot.
        val invitation =
                gate.open(
                        currentOwner,
                        uid,
                        UserSession.getEndpoint(),
                        snapshot.members
                         )
                        ?: return
        // Another launch holds the flag, so the ticket is ended with retry set instead of
        // presenting twice.
        if (!SelfRtcCallLauncher.pending.compareAndSet(false, true)) {
            gate.end(invitation, true)
            return
        }
        ticket = invitation
        // Started lazily so `ticket` and `presentation` are set before `present` can run and read
        // them.
        val job =
                LazyJobLauncher.launchLazy(
                        activity.lifecycleScope,
                        { cancelledBeforeEntry(activity, currentOwner, invitation) }
                ) { present(activity, currentOwner, invitation) }
        presentation = job
        job.start()
    }
}
