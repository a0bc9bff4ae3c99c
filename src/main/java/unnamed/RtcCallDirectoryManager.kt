/*
 * Keeps the RTC call state for the current user and endpoint. A background loop, woken by signals,
 * runs a recovery callback when the foreground runtime, the installed host profile and the
 * verified device all still match. Activity resumes, EventBus DelayedTask events and profile
 * installs each raise a signal through a conflated channel, and most of them also bump an atomic
 * revision. The loop starts only in initialize. An atomic flag lets only one recovery run at a
 * time, and the loop signals itself again when the revision moved during a pass.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.torletor.lib_common.selfim.SelfImConnectionManager
import com.torletor.lib_rtc.RtcCallView
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
internal object RtcCallDirectoryManager {
    @JvmField val instance: RtcCallDirectoryManager = this
    /**
     * SupervisorJob stops a failing recovery child from cancelling the long-running loop
     * coroutine.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * CONFLATED folds any number of signals sent while the loop is busy into one pending wake-up,
     * so trySend never fails for lack of capacity.
     */
    private val signalChannel = Channel<Unit>(Channel.CONFLATED)
    /**
     * Insertion-ordered and keyed by signalId. Access is guarded by synchronizing on the map
     * itself.
     */
    private val recentSignals = LinkedHashMap<String, TaskRunner>()

    object ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = Unit
        // The bump makes the loop re-check against the activity that has just resumed.
        override fun onActivityResumed(activity: Activity) {
            SelfImConnectionManager.instance.scheduleCleanup()
            bumpRevision()
        }
        override fun onActivityPaused(activity: Activity) = Unit
        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = Unit
    }

    private class HostProfile(
        val params: Map<String, Any?>,
        val callback: (Long, String) -> Boolean
    )

    private class EndpointCall(
        val endpoint: String,
        val callState: CallState
    )

    @Volatile private var hostProfile: HostProfile? = null
    @Volatile private var endpointState = EndpointCall("", CallState(0L, false, emptyList()))
    @Volatile private var activeSession: RtcEndpointRuntime? = null
    @Volatile private var recoveryCallback: (suspend (RtcEndpointRuntime, String) -> Unit)? = null
    /**
     * Set only by the loop's compareAndSet and cleared only in outgoingCancel's finally block.
     */
    private val inProgress = AtomicBoolean(false)
    /**
     * The loop compares this before and after a pass to find signals it skipped.
     */
    private val revision = AtomicLong(0L)
    private var initialized = false

    fun setActiveSession(session: RtcEndpointRuntime?) {
        activeSession = session
    }

    fun setRecoveryCallback(callback: suspend (RtcEndpointRuntime, String) -> Unit) {
        recoveryCallback = callback
    }

    fun observeRuntimes(callback: suspend (RtcEndpointRuntime, String) -> Unit) = setRecoveryCallback(callback)

    /** The ready runtime, else one made for the foreground activity and handed to setActiveSession. */
    fun currentRuntime(): RtcEndpointRuntime = activeSessionIfReady()
        ?: AppLifecycleTracker.activityTracker.current()?.let(::RtcEndpointRuntime)
            ?.takeIf { it.sessionCurrent() && AppLifecycleTracker.isForeground() }?.also(::setActiveSession)
        ?: error("RTC runtime unavailable")

    /**
     * A stale session is left in the field; this returns null unless the session is current and
     * the app is in the foreground.
     */
    fun activeSessionIfReady(): RtcEndpointRuntime? =
        activeSession?.takeIf { it.sessionCurrent() && AppLifecycleTracker.isForeground() }

    /**
     * If the user id changes from 5 to 7, a state stored for 5 yields an empty CallState with id 0
     * until applyEndpoint stores one for 7.
     */
    fun callStateOf(): CallState = endpointState.takeIf {
        it.callState.callId == UserSession.getUserId().toLongOrNull() && it.endpoint == UserSession.getEndpoint()
    }?.callState ?: CallState(0L, false, emptyList())

    @Synchronized
    fun initialize(context: Context) {
        // Later calls return at once, so EventBus and the lifecycle callbacks are registered only
        // once.
        if (initialized) return
        initialized = true
        val appContext = context.applicationContext
        EventBus.getDefault().register(this)
        (appContext as Application).registerActivityLifecycleCallbacks(ActivityLifecycleListener)
        scope.launch {
            // Re-evaluate on every directory signal; only one recovery runs at a time.
            while (isActive) {
                // The revision is read before any check, so every signal after this point is
                // caught at the end of the child.
                val seen = revision.get()
                val uid = UserSession.getUserId().toLongOrNull()
                // currentRuntime throws when no runtime is ready; runCatching turns that into
                // null, which skips this pass.
                val active = withContext(Dispatchers.Main) { runCatching { currentRuntime() }.getOrNull() }
                val recovery = recoveryCallback
                val endpoint = SelfImConnectionManager.instance.getVerifiedDeviceId()
                // compareAndSet comes last, so the flag is taken only when every other condition
                // holds.
                if (uid != null && active != null && recovery != null && endpoint != null &&
                    readyCheck(hostProfile, active, endpoint, uid) &&
                    inProgress.compareAndSet(false, true)
                ) {
                    // The loop does not wait for this child; it goes straight on to receive.
                    launch {
                        outgoingCancel(recovery, active, endpoint)
                        // A signal that came while this pass ran was skipped: it wakes the loop once more.
                        if (revision.get() != seen) signalChannel.trySend(Unit)
                    }
                }
                signalChannel.receive()
            }
        }
    }

    @Synchronized
    fun setHostProfile(params: Map<String, Any?>, callback: (Long, String) -> Boolean) {
        // Params are compared by map equality, so the same contents in a new map pass, and the
        // callback is replaced each time.
        val immutable = Collections.unmodifiableMap(params.toMap())
        hostProfile?.let {
            if (it.params != immutable) throw IllegalStateException("RTC call host profile changed")
        }
        hostProfile = HostProfile(immutable, callback)
        signalChannel.trySend(Unit)
    }

    fun applyEndpoint(
        callId: Long,
        endpoint: String,
        active: Boolean,
        members: List<RtcCallView>,
        label: String = ""
    ) {
        val currentCallId = UserSession.getUserId().toLongOrNull() ?: 0L
        // A missing user id counts as 0, so updates for that call id are not rejected by the id
        // check.
        if (currentCallId != callId || UserSession.getEndpoint() != endpoint) return
        val item = endpointState
        // Nothing changed, so no duplicate RtcCallDirectoryChangedEvent is posted.
        if (item.callState.callId == callId && item.endpoint == endpoint &&
            item.callState.enabled == active && item.callState.members == members && item.callState.label == label
        ) return
        endpointState = EndpointCall(endpoint, CallState(callId, active, members.toList(), label))
        EventBus.getDefault().post(RtcCallDirectoryChangedEvent(callId))
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onRtcSignal(event: DelayedTask) {
        // Without a user id the event is dropped and no revision bump happens.
        val currentCallId = UserSession.getUserId().toLongOrNull() ?: return
        if (event.timestamp != currentCallId || event.task.targetDeviceId != SelfImConnectionManager.instance.getVerifiedDeviceId()) return
        synchronized(recentSignals) {
            val current = recentSignals[event.task.signalId]
            // A stored sequence of 4 is replaced by 5, while an incoming 3 or 4 is ignored.
            if (current == null || current.sequence < event.task.sequence) {
                recentSignals[event.task.signalId] = event.task
            }
            // Drop the oldest entries beyond 32 signals.
            while (recentSignals.size > 32) {
                // keys.first() is the oldest inserted key; replacing an existing key does not move
                // it in insertion order.
                recentSignals.remove(recentSignals.keys.first())
            }
        }
        bumpRevision()
    }

    // Runs the recovery with a 10 s limit and always releases the in-progress flag.
    private suspend fun outgoingCancel(
        recovery: suspend (RtcEndpointRuntime, String) -> Unit,
        session: RtcEndpointRuntime,
        endpoint: String
    ) {
        try {
            withTimeout(10_000L) { recovery(session, endpoint) }
        } catch (_: TimeoutCancellationException) {
            Log.i("SelfRtcOutgoing", "CANCEL_UNCONFIRMED")
        } catch (error: CancellationException) {
            // Cancellation from outside is rethrown so the coroutine ends as cancelled.
            throw error
        } catch (_: Exception) {
            Log.i("SelfRtcOutgoing", "CANCEL_UNCONFIRMED")
        } finally {
            // Without this reset, compareAndSet would fail forever and no recovery would run
            // again.
            inProgress.set(false)
        }
    }

    /**
     * Callable from any thread; both steps are atomic or non-blocking.
     */
    fun bumpRevision() {
        revision.incrementAndGet()
        signalChannel.trySend(Unit)
    }

    // Verified on the main thread: the installed profile, session and device must still match.
    private suspend fun readyCheck(
        expectedProfile: HostProfile?,
        expectedSession: RtcEndpointRuntime,
        expectedSelfPeerDeviceId: String,
        expectedCallId: Long
    ): Boolean = withContext(Dispatchers.Main.immediate) {
        // The identity check fails if setHostProfile installed a new profile after the snapshot,
        // even one with equal params. The host callback runs last, on the main thread, and only
        // when the cheaper checks pass.
        expectedProfile != null &&
            hostProfile === expectedProfile &&
            expectedSession.sessionCurrent() &&
            SelfImConnectionManager.instance.getVerifiedDeviceId() == expectedSelfPeerDeviceId
            &&
            expectedProfile.callback(expectedCallId, expectedSelfPeerDeviceId)
    }
}
