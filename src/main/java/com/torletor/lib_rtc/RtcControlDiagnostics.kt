/*
 * Keeps per-kind counters for control-message publishes, skips and receives, and writes key=value
 * log lines through an injected sink. publish runs a suspend send with a 500 ms limit, turns the
 * result into an Outcome and hands it to record, while recordSkip and recordReceive update the
 * same per-kind Counters. Counter updates and line building happen inside synchronized(this), and
 * the sink is called only after the lock is released. Each category of line is throttled: it is
 * written when its reported state changed and 100 ms passed, or when 5000 ms passed. emitSummaries
 * reports every kind that saw activity.
 */
package com.torletor.lib_rtc

import java.util.EnumMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeoutOrNull

class RtcControlDiagnostics(
    private val clock: () -> Long,
    private val logSink: (String) -> Unit,
) {
    /**
     * Mutable state for one kind, touched only under the owner's lock; timestamps of -1 mean
     * "never", which the isDueAfter checks treat as due at once.
     */
    private class Counters {
        var attempts: Long = 0
        var accepted: Long = 0
        var failed: Long = 0
        var timeouts: Long = 0
        var cancelled: Long = 0
        var skipped: Long = 0
        var sdkFailures: Long = 0
        var thrownFailures: Long = 0
        var received: Long = 0
        var rejected: Long = 0
        var lastAttemptAtMs: Long = -1
        var lastAcceptedAtMs: Long = -1
        var lastReceiveAtMs: Long = -1
        var lastPublishState: String? = null
        var lastStartAtMs: Long = -1
        var lastOutcome: String? = null
        var lastOutcomeAtMs: Long = -1
        var lastReason: String? = null
        var lastReasonAtMs: Long = -1
        var lastSkip: Skip? = null
        var lastSkipAtMs: Long = -1
        /**
         * EnumMap iterates in enum declaration order, so the joined reasonCounts text keeps a
         * stable order.
         */
        val reasonCounts: EnumMap<RtcControlReceiveReason, Long> =
            EnumMap(RtcControlReceiveReason::class.java)
    }

    enum class Outcome { SDK_ACCEPTED, SDK_RESULT_FAILURE, TIMEOUT, THROWN_FAILURE, CANCELLED }
    enum class Loop { STARTED, RECOVERY_FAILED, CANCELLED, THROWN_FAILURE, STOPPED }
    enum class Skip { RELEASED, OWNER_NOT_CURRENT, INTENT_UNAVAILABLE, NO_PACKET, NO_CHALLENGE }

    /**
     * Filled with one Counters per RtcControlKind entry up front, so getValue in the recording
     * methods finds every entry, and summaries follow entry order.
     */
    private val countersByKind = linkedMapOf<RtcControlKind, Counters>().also { map ->
        RtcControlKind.entries.forEach { map[it] = Counters() }
    }
    private var loop: Loop? = null

    /**
     * For example, nowMs 1050 and lastMs 1000 give 50, so no line is due; lastMs -1 is due at
     * once.
     */
    fun isDueAfter100ms(nowMs: Long, lastMs: Long): Boolean = lastMs < 0 || nowMs - lastMs >= 100

    fun isDueAfter5000ms(nowMs: Long, lastMs: Long): Boolean = lastMs < 0 || nowMs - lastMs >= 5_000

    /**
     * Clock exceptions and negative readings both become 0, so recorded timestamps are never
     * negative.
     */
    private fun readClockMs(): Long =
        try {
            clock().coerceAtLeast(0L)
        } catch (error: Exception) {
            0L
        }

    /**
     * Sink exceptions are swallowed so that logging cannot break a publish or receive path.
     */
    private fun emit(line: String) {
        try {
            logSink(line)
        } catch (error: Exception) {
        }
    }

    /**
     * Only kinds with an attempt, receive or skip are reported; lines are built under the lock and
     * written after it is released.
     */
    fun emitSummaries() {
        val lines = synchronized(this) {
            countersByKind.filterValues { counters ->
                counters.attempts > 0L || counters.received > 0L || counters.skipped > 0L
            }.map { (kind, counters) ->
                val reasonCounts = counters.reasonCounts.entries.joinToString(";") { "${it.key}=${it.value}" }
                "stage=control-summary result=event kind=$kind reasonCounts=[$reasonCounts]${formatCounters(counters)}"
            }
        }
        lines.forEach(::emit)
    }

    /**
     * Writes a line only on a transition; setting the same state again writes nothing.
     */
    fun updateLoop(newLoop: Loop) {
        val line = synchronized(this) {
            if (loop == newLoop) return@synchronized null
            loop = newLoop
            "stage=control-loop result=event state=$newLoop"
        }
        line?.let(::emit)
    }

    suspend fun publish(
        kind: RtcControlKind,
        enabled: Boolean? = null,
        send: suspend () -> Result<Unit>,
    ): Outcome {
        val startedAtMs = readClockMs()
        var attempt = 0L
        // attempt is read inside the lock, so the start line and the later record line carry the
        // same number even when publishes overlap.
        val startLine = synchronized(this) {
            val counters = countersByKind.getValue(kind)
            counters.attempts += 1
            counters.lastAttemptAtMs = startedAtMs
            attempt = counters.attempts
            val state = enabled?.toString() ?: "NA"
            // With lastStartAtMs 1000 and state "true", a "false" publish at 1050 is suppressed
            // because only 50 ms passed, one at 1100 is logged, and a repeat of the same state is
            // logged only from 6000 on; lastPublishState only changes when a line is written.
            if ((counters.lastPublishState != state && isDueAfter100ms(startedAtMs, counters.lastStartAtMs)) || isDueAfter5000ms(startedAtMs, counters.lastStartAtMs)) {
                counters.lastPublishState = state
                counters.lastStartAtMs = startedAtMs
                "stage=control-publish result=start kind=$kind outcome=TX_PREPARED enabled=$state attempt=$attempt${formatCounters(counters)}"
            } else null
        }
        startLine?.let(::emit)

        val outcome = try {
            // A null result from withTimeoutOrNull means the 500 ms limit expired and becomes
            // TIMEOUT. ensureActive makes a cancellation that arrived during send surface as an
            // exception instead of being counted as a result.
            withTimeoutOrNull(500) {
                val result = send()
                currentCoroutineContext().ensureActive()
                if (result.isSuccess) Outcome.SDK_ACCEPTED else Outcome.SDK_RESULT_FAILURE
            } ?: Outcome.TIMEOUT
        } catch (error: CancellationException) {
            // Cancellation is recorded as CANCELLED and rethrown so that coroutine cancellation
            // still propagates.
            record(kind, enabled, attempt, startedAtMs, Outcome.CANCELLED); throw error
        } catch (error: Exception) {
            // Any other exception from send is counted and not rethrown.
            Outcome.THROWN_FAILURE
        }
        record(kind, enabled, attempt, startedAtMs, outcome)
        return outcome
    }

    /**
     * failed counts both SDK result failures and thrown failures, and sdkFailures and
     * thrownFailures split them.
     */
    private fun record(kind: RtcControlKind, enabled: Boolean?, attempt: Long, startedAtMs: Long, outcome: Outcome) {
        val nowMs = readClockMs()
        val line = synchronized(this) {
            val counters = countersByKind.getValue(kind)
            when (outcome) {
                Outcome.SDK_ACCEPTED -> {
                    counters.accepted += 1
                    counters.lastAcceptedAtMs = nowMs
                }
                Outcome.TIMEOUT -> counters.timeouts += 1
                Outcome.CANCELLED -> counters.cancelled += 1
                Outcome.SDK_RESULT_FAILURE -> {
                    counters.failed += 1
                    counters.sdkFailures += 1
                }
                Outcome.THROWN_FAILURE -> {
                    counters.failed += 1
                    counters.thrownFailures += 1
                }
            }
            val state = enabled?.toString() ?: "NA"
            // The enabled state is part of the key, so flipping enabled with the same outcome
            // counts as a change.
            val outcomeName = "$outcome/$state"
            // With lastOutcome "TIMEOUT/true" at 2000, an "SDK_ACCEPTED/true" at 2150 is logged. A
            // further "SDK_ACCEPTED/true" at 2200 is suppressed until 7150.
            val changedRecently = counters.lastOutcome != outcomeName && isDueAfter100ms(nowMs, counters.lastOutcomeAtMs)
            if (!changedRecently && !isDueAfter5000ms(nowMs, counters.lastOutcomeAtMs)) return@synchronized null
            counters.lastOutcome = outcomeName
            counters.lastOutcomeAtMs = nowMs
            "stage=control-publish result=${when (outcome) { Outcome.SDK_ACCEPTED -> "ok"; Outcome.CANCELLED -> "event"; else -> "failed" }} " +
                "kind=$kind outcome=$outcome enabled=$state attempt=$attempt elapsedMs=${(nowMs - startedAtMs).coerceAtLeast(0)}${formatCounters(counters)}"
        }
        line?.let(::emit)
    }

    /**
     * Every skip is counted, but its line uses the same change-or-5000 ms throttle, keyed on the
     * Skip value.
     */
    fun recordSkip(kind: RtcControlKind, skip: Skip) {
        val nowMs = readClockMs()
        val line = synchronized(this) {
            val counters = countersByKind.getValue(kind)
            counters.skipped += 1
            val changedRecently = counters.lastSkip != skip && isDueAfter100ms(nowMs, counters.lastSkipAtMs)
            if (!changedRecently && !isDueAfter5000ms(nowMs, counters.lastSkipAtMs)) return@synchronized null
            counters.lastSkip = skip
            counters.lastSkipAtMs = nowMs
            "stage=control-publish result=event kind=$kind outcome=SKIPPED reason=$skip${formatCounters(counters)}"
        }
        line?.let(::emit)
    }

    fun recordReceive(kind: RtcControlKind, reason: RtcControlReceiveReason) {
        val nowMs = readClockMs()
        val line = synchronized(this) {
            val counters = countersByKind.getValue(kind)
            // RX_OFF_EXPIRED counts as neither received nor rejected, though it still appears in
            // reasonCounts.
            if (reason != RtcControlReceiveReason.RX_OFF_EXPIRED) {
                counters.received += 1
                counters.lastReceiveAtMs = nowMs
            }
            // The three accepted reasons count only as received; any other reason except
            // RX_OFF_EXPIRED counts as both received and rejected.
            if (reason != RtcControlReceiveReason.RX_ACCEPTED && reason != RtcControlReceiveReason.CHALLENGE_ACCEPTED &&
                reason != RtcControlReceiveReason.ACK_ACCEPTED && reason != RtcControlReceiveReason.RX_OFF_EXPIRED
            ) {
                counters.rejected += 1
            }
            counters.reasonCounts[reason] = (counters.reasonCounts[reason] ?: 0L) + 1L
            val changedRecently = counters.lastReason != reason.name && isDueAfter100ms(nowMs, counters.lastReasonAtMs)
            if (!changedRecently && !isDueAfter5000ms(nowMs, counters.lastReasonAtMs)) return@synchronized null
            counters.lastReason = reason.name
            counters.lastReasonAtMs = nowMs
            val reasonCounts = counters.reasonCounts.entries.joinToString(";") { "${it.key}=${it.value}" }
            "stage=control-receive result=event kind=$kind reason=$reason reasonCounts=[$reasonCounts]${formatCounters(counters)}"
        }
        line?.let(::emit)
    }

    /**
     * Starts with a space so callers can append it straight after their own fields; it is called
     * only while the lock is held.
     */
    private fun formatCounters(counters: Counters): String =
        " attempts=${counters.attempts} accepted=${counters.accepted} failed=${counters.failed} timeouts=${counters.timeouts} " +
            "cancelled=${counters.cancelled} skipped=${counters.skipped} received=${counters.received} rejected=${counters.rejected} " +
            "lastAttemptAtMs=${counters.lastAttemptAtMs} lastAcceptedAtMs=${counters.lastAcceptedAtMs} lastReceiveAtMs=${counters.lastReceiveAtMs} " +
            "sdkFailures=${counters.sdkFailures} thrownFailures=${counters.thrownFailures}"
}
