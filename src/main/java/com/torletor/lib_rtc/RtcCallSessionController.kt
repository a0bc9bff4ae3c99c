package com.torletor.lib_rtc

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import unnamed.BalanceSnapshot
import unnamed.Transport

/**
 * One self-RTC call as this endpoint takes part in it: its phase, the call as the server last
 * confirmed it, and its end. Ending sends the end receipt (rtc/calls/{id}/end, retried while
 * transient), waits until the media session is released, releases the call UI and leaves the
 * registry, publishing CLOSING and then CLOSED (or RELEASE_FAILED).
 */
class RtcCallSessionController(
    private val info: CallInfo,
    val selfId: Long,
    private val transport: Transport,
    endpointFields: () -> Map<String, Any?>,
    private val sessionActive: () -> Boolean,
    val mediaSession: RtcMediaSession? = null,
    private val releaseUi: () -> Unit = {},
    private val log: (String) -> Unit = {},
    private val registry: Registry = Registry.shared,
    /** The call's control requests (accept, heartbeat) under its media lease; null where the call can't be answered here. */
    private val control: RtcCallControlClient? = null,
    val heartbeatMillis: Long = 5_000L,
    /** The call's view: its media provider (tag) and connect timeout (JoinMediaCoroutine, AuditMonitorCoroutine). */
    val view: RtcCallView? = null,
    /** The payer's balance during the call (rtc/calls/{id}/balance); null without one. */
    private val balance: suspend () -> BalanceSnapshot? = { null },
) {
    enum class Phase { RINGING, NEGOTIATING, CLOSING, CLOSED, RELEASE_FAILED }

    enum class Failure { NONE, CLIENT, MEDIA_RELEASE, UI_RELEASE }

    /** The call's ids and its two parties. */
    class CallInfo(val callId: String, val recordId: Long, val callerId: Long, private val calleeId: Long) {
        fun calleeId(): Long = calleeId
    }

    data class SessionState(
        val phase: Phase,
        val call: Signaling.Call? = null,
        val failure: Failure? = null,
        val terminalSeen: Boolean = false,
        val mediaReleased: Boolean = false,
        val endConfirmed: Boolean = false,
        val billing: Billing? = null,
        val accepted: Boolean = false,
    ) {
        fun phase(): Phase = phase

        fun failure(): Failure? = failure

        /** The call's clock as the server last confirmed it; null before any permission. */
        fun billing(): Billing? = billing

        /** The server took this side's answer. */
        fun accepted(): Boolean = accepted

        /** The local media is released, so the call screen can go. */
        fun releaseView(): Boolean = mediaReleased

        /** The server confirmed the end, so the call's end page can be asked for. */
        fun showEndPage(): Boolean = terminalSeen
    }

    /** The call's clock from a permission: its state version, effective duration, paid minutes and state. */
    class Billing(private val version: Long, private val elapsed: Long, private val paidMinutes: Long, private val state: String) {
        fun version(): Long = version
        fun elapsed(): Long = elapsed
        fun paidMinutes(): Long = paidMinutes
        fun state(): String = state
    }

    /** The call's control requests to the server, and the call as the last reply confirmed it. */
    class Signaling(
        private val info: CallInfo,
        private val transport: Transport,
        private val endpointFields: () -> Map<String, Any?>,
    ) {
        class Call(private val status: String, val version: Long, val endReason: String?) {
            fun status(): String = status
        }

        @Volatile
        internal var current: Call? = null

        fun currentCall(): Call? = current

        /** Only a reply that names this call and says it ended is committed. */
        suspend fun endCall(reason: String, initiator: Boolean, endCause: String) {
            val reply = transport.send(
                "rtc/calls/${info.callId}/end",
                endpointFields() + mapOf(
                    "recordId" to info.recordId, "reason" to reason, "initiator" to initiator, "endCause" to endCause,
                ),
            )
            check(reply["callId"] == info.callId && RtcWireValues.longValue(reply, "recordId") == info.recordId) {
                "RTC end reply mismatch"
            }
            check(reply["ended"] == true && reply["state"] == "ENDED") { "RTC end not committed" }
            current = Call("ENDED", RtcWireValues.longValue(reply, "stateVersion"), reply["endReason"] as? String)
        }

        /** A request of this endpoint about the call (AuditMonitorCoroutine's audit), with its endpoint fields. */
        suspend fun post(path: String, body: Map<String, Any?>): Map<String, Any?> = transport.send(path, endpointFields() + body)
    }

    /** The calls of this process; at most one is current. */
    class Registry {
        private var current: RtcCallSessionController? = null

        @Synchronized
        fun register(controller: RtcCallSessionController): Boolean {
            if (current != null && current !== controller) return false
            current = controller
            return true
        }

        @Synchronized
        fun unregister(controller: RtcCallSessionController) {
            if (current === controller) current = null
        }

        @Synchronized
        fun current(): RtcCallSessionController? = current

        companion object {
            @JvmField
            val shared = Registry()
        }
    }

    val signaling = Signaling(info, transport, endpointFields)
    val isInitiator: Boolean = selfId == info.callerId
    val state = MutableStateFlow(SessionState(Phase.RINGING))

    /** The end reason asked for; null lets the end receipt choose from the call's state. */
    @Volatile
    var requestedReason: String? = null
        private set

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val ending = AtomicBoolean()
    @Volatile
    private var endCause = "USER_ACTION"
    @Volatile
    private var registered = registry.register(this)

    fun callInfo(): CallInfo = info

    /** This call is the registry's current one and the login it was made for still holds. */
    fun isCurrentCall(): Boolean = registry.current() === this && sessionActive()

    fun trace(message: String) = log(message)

    /** Answers the call with the server (rtc/calls/{id}/accept); its permission is the call's first clock. */
    suspend fun accept() {
        val client = mediaGateway()
        check(LeaseAcquireCoroutine(this)() != RtcMediaLease.Result.REVOKED) { "RTC call ended" }
        answered(client)
    }

    /** Where the call's media lease is acquired (the answer) and renewed (each heartbeat). */
    fun mediaGateway(): RtcCallControlClient = checkNotNull(control) { "RTC control unavailable" }

    /** The call's permission: the media lease that its control client drives (PermissionWatchdog reads it). */
    val permission: RtcMediaLease get() = mediaGateway().leaseMediator

    /** Reads the lease's clock, which revokes it once its end is reached. */
    fun tickPermission() {
        permission.readClock()
    }

    /*
     * Read by the controller pieces HeartbeatWorker, JoinMediaCoroutine, AuditMonitorCoroutine and
     * BalanceMonitorCoroutine, which nothing starts: the heartbeat above is the one that runs.
     */

    /** The clock of the call's media lease. */
    fun clock(): () -> Long = permission.clock

    fun clockMillis(): Long = clock()()

    fun joinTimeoutMillis(): Long = checkNotNull(view).connectTimeoutSeconds * 1_000L

    /** The control client, which reports this side's media and continuation readiness with each heartbeat. */
    fun lease(): RtcCallControlClient? = control

    fun apiClient(): Signaling = signaling

    /** The call's audit controls as the audit requests return them. */
    val audit = AuditControl()

    /** Whether the audit exempts this call from the no-face rule (ReportNoFaceExempt). */
    fun queryNoFaceExempt(): Boolean = audit.stateFlow.value.face.exempt

    /** The payer's balance as last fetched. */
    val balanceFlow = MutableStateFlow<BalanceSnapshot?>(null)

    suspend fun fetchBalance(): BalanceSnapshot? = balance()

    /** Set to send the next heartbeat without waiting for its interval. */
    @Volatile
    var isClosed = false

    val heartbeatMutex = Mutex()

    /** A live call holds no failure: one left from a failed step is cleared while the call isn't ending. */
    fun clearTerminationRecovery() {
        if (!ending.get()) state.update { if (it.failure == null) it else it.copy(failure = null) }
    }

    suspend fun sendHeartbeat(kind: String, request: suspend () -> RtcMediaLease.Result) {
        trace("stage=$kind result=${request()}")
    }

    /** While the lease runs, the call's clock is taken again from the last permission. */
    fun recoverPayment(leaseUntil: Long) {
        if (leaseUntil > clockMillis()) state.update { it.copy(billing = billingOf(mediaGateway())) }
    }

    private fun answered(client: RtcCallControlClient) {
        state.update { it.copy(accepted = true, billing = billingOf(client)) }
        scope.launch { heartbeat(client) }
    }

    /**
     * The caller's view of its ringing call (rtc/calls/{id}/view): the callee's answer (CONNECTING)
     * is the caller's first permission and starts its heartbeat; an end ends the call here. Returns
     * whether to go on watching; a view that the control client refuses throws.
     */
    fun observe(view: RtcCallView): Boolean {
        val client = control ?: return false
        if (view.state == "INVITED") return true
        if (view.state != "ENDED" && client.initialView(view, info.callerId) != RtcMediaLease.Result.APPLIED) return true
        signaling.current = Signaling.Call(view.state, view.stateVersion, null)
        if (view.state == "ENDED") endCall(null) else answered(client)
        return false
    }

    /**
     * Heartbeats at the call's interval until the call ends; each reply renews the media lease and
     * the call's clock. A reply that says the call ended (the other side hung up) ends it here too;
     * a failed heartbeat ends it as a client error.
     */
    private suspend fun heartbeat(client: RtcCallControlClient) {
        while (!ending.get() && isCurrentCall()) {
            delay(heartbeatMillis)
            if (ending.get()) return
            try {
                HeartbeatLeaseCoroutine(this)()
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                return endCall("HANGUP", failureCode = "HEARTBEAT_FAILED")
            }
            state.update { it.copy(billing = billingOf(client)) }
            if (client.snapshot?.state == "ENDED") return endCall("HANGUP")
        }
    }

    private fun billingOf(client: RtcCallControlClient): Billing? =
        client.snapshot?.let { Billing(it.version, it.effectiveDurationMillis, it.paidMinutes, it.state) }

    /** The call's session state as it stands once reported. */
    suspend fun awaitSessionState(): SessionState = state.first()

    fun reportFailure(code: String, error: Throwable) = trace("stage=report failure=$code type=${error.javaClass.simpleName}")

    /** Ends the call once; a failure code ends it as a client error. */
    fun endCall(reason: String?, failureCode: String? = null) {
        if (!ending.compareAndSet(false, true)) return
        requestedReason = reason
        if (failureCode != null) {
            endCause = "CLIENT_ERROR"
            trace("stage=end failure=$failureCode")
        }
        scope.launch { releaseResources(if (failureCode != null) Failure.CLIENT else null, mediaSession) }
    }

    /** Ends the media session, then sends the end receipt and releases the call (FinishCallCoroutine). */
    suspend fun releaseResources(failure: Failure?, media: RtcMediaSession?) {
        media?.end()
        coroutineScope {
            FinishCallCoroutine(media, this@RtcCallSessionController, failure ?: Failure.NONE, endCause)(this)
        }
    }

    companion object {
        @JvmStatic
        fun sessionState(controller: RtcCallSessionController): MutableStateFlow<SessionState> = controller.state

        @JvmStatic
        fun logger(controller: RtcCallSessionController): (String) -> Unit = controller.log

        @JvmStatic
        fun callTracker(controller: RtcCallSessionController): Signaling = controller.signaling

        @JvmStatic
        fun uiRelease(controller: RtcCallSessionController): () -> Unit = controller.releaseUi

        @JvmStatic
        fun isRegistered(controller: RtcCallSessionController): Boolean = controller.registered

        @JvmStatic
        fun callRegistry(controller: RtcCallSessionController): Registry = controller.registry

        @JvmStatic
        fun isEnded(controller: RtcCallSessionController): Boolean = controller.ending.get()

        @JvmStatic
        fun setRegistered(controller: RtcCallSessionController, registered: Boolean) {
            controller.registered = registered
        }
    }
}
