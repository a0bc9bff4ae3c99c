package com.torletor.lib_rtc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import unnamed.RtcException

internal class HeartbeatWorker(private val controller: RtcCallSessionController) {
    /**
     * Wakes every 100 ms until the scope is cancelled; it returns only on cancellation and
     * otherwise ends by throwing.
     */
    suspend fun run(scope: CoroutineScope) {
        // The last-sent values are updated only after a successful send, so after a failure
        // holderChanged stays true and pushes an early retry.
        var lastHeartbeat = controller.clockMillis()
        var lastReady = false
        var lastContinuing = false
        while (scope.isActive) {
            delay(100L)
            controller.clearTerminationRecovery()
            val media = controller.mediaSession?.states?.value
            val connected = media?.phase == RtcMediaSession.Phase.CONNECTED
            // Both ready and continuing are false whenever media is not CONNECTED, whatever the
            // lease says.
            val ready = connected && controller.lease()?.ready == true
            val continuing = connected && controller.lease()?.localContinuing == true
            val now = controller.clockMillis()
            val due = now - lastHeartbeat
            val holderChanged = ready != lastReady || continuing != lastContinuing
            val immediateConnect = ready && controller.signaling.currentCall()?.status() in setOf("CONNECTING", "READY")
            val heartbeatInterval = controller.heartbeatMillis
            val balanceRemaining = controller.balanceFlow.value?.remainingMillis(now)
            // Poll faster while payment is required or the remaining balance runs low
            val paymentInterval = when {
                // Example: a remaining balance of 1500 ms gives 250 ms, 15000 ms gives 1000 ms,
                // and a larger or unknown balance falls back to heartbeatMillis.
                controller.signaling.currentCall()?.status() == "PAYMENT_REQUIRED" ||
                    (balanceRemaining != null && balanceRemaining <= 2_000L) -> 250L
                balanceRemaining != null && balanceRemaining <= 20_000L -> 1_000L
                else -> heartbeatInterval
            }
            // True when the lease has one interval or less left, or, while connected, when the
            // remaining wait is that short.
            val leaseNearExpiry = controller.permission.remainingLeaseMs() <= heartbeatInterval ||
                (connected && controller.permission.remainingWaitMs() <= heartbeatInterval)
            // Wait for the next tick unless the interval has elapsed or a relevant change is pending
            // (changes are sent at most once per second)
            if (!controller.isClosed && due < paymentInterval &&
                (!holderChanged && !immediateConnect && !leaseNearExpiry || due < 1_000L)
            ) {
                continue
            }
            // Clearing the flag makes the forced send happen only once.
            controller.isClosed = false
            // Set before sending, so a failed attempt also waits for the next interval.
            lastHeartbeat = now
            try {
                controller.heartbeatMutex.withLock {
                    controller.tickPermission()
                    controller.sendHeartbeat("heartbeat") {
                        controller.mediaGateway().renewLease()
                    }
                }
                lastReady = ready
                lastContinuing = continuing
                controller.clearTerminationRecovery()
                // This exception is not caught by either handler below, so the loop ends.
                if (controller.signaling.currentCall()?.status() == "ENDED" || controller.permission.remainingLeaseMs() <= 0L) {
                    throw IllegalStateException("RTC call ended")
                }
                controller.recoverPayment(controller.permission.leaseEnd)
            } catch (throwable: RtcException) {
                // Only 503 and 429 are retried while the lease lasts; any other code stops the
                // loop.
                if (throwable.code != 503 && throwable.code != 429) {
                    throw throwable
                }
                if (controller.permission.remainingLeaseMs() <= 0L) {
                    error("RTC heartbeat permission expired")
                }
            } catch (throwable: IOException) {
                // I/O failures are retried on a later tick, but error() throws once the lease has
                // run out.
                if (controller.permission.remainingLeaseMs() <= 0L) {
                    error("RTC heartbeat permission expired")
                }
            }
        }
    }
}
