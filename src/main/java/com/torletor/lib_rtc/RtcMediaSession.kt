/*
 * Runs one leased media call through its phases. start binds the host, publishes CONNECTING, and
 * launches a lazy connect coroutine plus a polling loop; the connect coroutine re-checks the lease
 * and moves to CONNECTED. The polling loop re-evaluates capture on each pass and ends the session
 * once the lease runs out. end is the shared teardown path: it revokes the lease and cancels the
 * jobs, then a non-cancellable coroutine joins them, disconnects, unbinds and publishes CLOSED or
 * RELEASE_FAILED. Phase changes run under the session's own monitor.
 */
package com.torletor.lib_rtc

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ExceptionFormatter

class RtcMediaSession(
    private val lease: RtcMediaLease,
    private val connection: RtcMediaConnection,
    private val host: RtcSessionBinder = RtcSessionBinder.noOp(),
    context: CoroutineContext = Dispatchers.Default,
    lockHandle: Any? = null,
    private val releaseOnEnd: Boolean = true,
    private val logger: (String) -> Unit = {}
) {
    enum class EndReason { LOCAL_HANGUP, SERVER_ENDED, LEASE_EXPIRED, BUSY, CONNECT_FAILED, MEDIA_FAILED }
    enum class Phase { NEW, CONNECTING, CONNECTED, CLOSING, CLOSED, RELEASE_FAILED }

    data class Status(val phase: Phase, val reason: EndReason? = null)

    // SupervisorJob keeps one failing child from cancelling the other jobs; only end's final
    // scope.cancel stops them all.
    private val scope = CoroutineScope(SupervisorJob() + context)
    private val stateHolder = MutableStateFlow(Status(Phase.NEW))
    val states: StateFlow<Status> = stateHolder.asStateFlow()
    // Token handed to the host for bind, release and unbind; it defaults to the session itself,
    // while method locking always uses the session.
    private val lock = lockHandle ?: this
    private var connectJob: Job? = null
    private var leaseTimerJob: Job? = null
    private var captureJob: Job? = null
    private var capturing = false
    private var started = false
    // -1 means no revision applied yet; for a ClockedConnection the first refresh sees a mismatch
    // even if capture already matches.
    private var revision = -1L

    @Synchronized
    fun end(reason: EndReason = EndReason.LOCAL_HANGUP) {
        // Later calls are ignored, so the first end reason is the one published.
        if (stateHolder.value.phase in listOf(Phase.CLOSING, Phase.CLOSED, Phase.RELEASE_FAILED)) return

        lease.revoke()
        // Release only if start's bind succeeded; an expired lease or BUSY never sets started.
        if (started) host.release(lock)
        stateHolder.value = Status(Phase.CLOSING, reason)
        leaseTimerJob?.cancel()
        connectJob?.cancel()
        captureJob?.cancel()

        // Waiting is done in a new coroutine: end runs inside connect and capture jobs, so joining
        // them here while holding the monitor would block them.
        scope.launch {
            // NonCancellable lets the disconnect and final state survive the scope.cancel below.
            withContext(NonCancellable) {
                connectJob?.join()
                captureJob?.join()
                val released = try {
                    connection.disconnect()
                    true
                } catch (e: Exception) {
                    false
                }
                synchronized(this@RtcMediaSession) {
                    if (released && started) {
                        if (releaseOnEnd) host.unbind(lock)
                        started = false
                    }
                    stateHolder.value = Status(if (released) Phase.CLOSED else Phase.RELEASE_FAILED, reason)
                }
                // Stops the polling loop once the final phase is published.
                scope.cancel()
            }
        }
    }

    @Synchronized
    private fun checkLease(): Boolean {
        // False once end has moved the phase on, which makes the connect coroutine stop.
        if (stateHolder.value.phase != Phase.CONNECTING) return false
        if (lease.remainingLeaseMs() > 0) return true
        end(EndReason.LEASE_EXPIRED)
        return false
    }

    @Synchronized
    private fun refreshCapture() {
        if (stateHolder.value.phase != Phase.CONNECTED) return
        val current = captureJob
        // Only one capture change runs at a time; the next poll retries.
        if (current?.isActive == true) return
        val desired = lease.remainingWaitMs() > 0
        // Example: connection at revision 3 and stored revision -1 forces a relaunch even when
        // capturing already equals desired.
        val requestedRevision = if (connection is ClockedConnection) connection.currentRevision() else revision
        if (capturing == desired && revision == requestedRevision) return
        captureJob = scope.launch {
            var allowed = false
            try {
                connection.enableMedia(desired) { lease.remainingWaitMs() > 0 }
                allowed = desired && lease.remainingWaitMs() > 0
                // The wait window closed while capture was being enabled: turn it back off.
                if (desired && !allowed) connection.enableMedia(false) { false }
            } catch (cancelled: CancellationException) {
                // Rethrown so cancellation by end is not reported as a media failure.
                throw cancelled
            } catch (e: Exception) {
                logger("capture failure=${ExceptionFormatter.describe(e)}")
                end(EndReason.MEDIA_FAILED)
                return@launch
            }
            // State is recorded only after enableMedia succeeds.
            synchronized(this@RtcMediaSession) {
                capturing = allowed
                revision = requestedRevision
            }
        }
    }

    @Synchronized
    fun start(): Boolean {
        if (stateHolder.value.phase != Phase.NEW) return false
        if (lease.remainingLeaseMs() <= 0) {
            end(EndReason.LEASE_EXPIRED)
            return false
        }
        if (!host.bind(lock)) {
            end(EndReason.BUSY)
            return false
        }
        started = true
        stateHolder.value = Status(Phase.CONNECTING)
        // LAZY so connectJob and leaseTimerJob are assigned before the coroutine can call end,
        // which cancels them.
        val connectTask = scope.launch(start = CoroutineStart.LAZY) {
            try {
                if (connection.getConnection() != lease.getOwner()) throw IllegalStateException("RTC connection binding mismatch")
                if (!checkLease()) return@launch
                connection.setFailureHandler {
                    logger("native failure=$it")
                    end(EndReason.MEDIA_FAILED)
                }
                connection.connect()
                synchronized(this@RtcMediaSession) {
                    // The lease is re-checked because it may expire during connect; checkLease
                    // then ends the session itself.
                    if (checkLease()) {
                        stateHolder.value = Status(Phase.CONNECTED)
                        refreshCapture()
                    }
                }
            } catch (e: CancellationException) {
                // When end caused the cancellation, this call returns at once because the phase is
                // already CLOSING.
                end(EndReason.CONNECT_FAILED)
                throw e
            } catch (e: Exception) {
                logger("connect failure=${ExceptionFormatter.describe(e)}")
                end(EndReason.CONNECT_FAILED)
            }
        }
        connectJob = connectTask
        leaseTimerJob = scope.launch {
            while (true) {
                val remaining = lease.remainingLeaseMs()
                if (remaining <= 0) {
                    end(EndReason.LEASE_EXPIRED)
                    break
                }
                refreshCapture()
                // Sleeps the lesser of the remaining lease and 100 ms: 40 ms left sleeps 40, 5000
                // left sleeps 100.
                delay(min(remaining, 100L))
            }
        }
        connectTask.start()
        return true
    }
}
