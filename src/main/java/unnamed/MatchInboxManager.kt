/*
 * Polls a server inbox for pending match signals while a signed-in user is in the foreground and a
 * host is registered. It hands each new event to the APPLY or ACCEPT host on the main thread and
 * acknowledges the events a host accepts. One background loop, started by initialize, owns all
 * delivery state, and registerHost swaps the host callbacks that loop reads. A change of user id,
 * token or verified device id cancels and forgets every tracked delivery. cancelRound separately
 * retries an exit-matching call while the round still belongs to the session.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import com.google.gson.JsonObject
import com.torletor.lib_common.selfim.SelfImConnectionManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object MatchInboxManager {
    /**
     * Wrapping the handler gives each registration its own identity, so reference checks tell
     * registrations apart even when the same lambda is registered twice.
     */
    private class HostCallback(
        val handler: suspend (RtcMatchEvent) -> Boolean,
    )

    /**
     * Data-class equality over all three fields lets one comparison detect a change of user, token
     * or device.
     */
    private data class Owner(
        val uid: Long,
        val token: String,
        val device: String,
    )
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var applyHost: HostCallback? = null

    @Volatile
    private var acceptHost: HostCallback? = null
    /**
     * Read and written only inside the synchronized initialize, so a second call returns without
     * starting another loop.
     */
    private var initialized = false

    @Synchronized
    fun initialize() {
        if (initialized) return
        initialized = true
        scope.launch {
            // This state is touched only by this one coroutine, which runs its steps in sequence,
            // so it needs no locking.
            val deliveries = linkedMapOf<String, RtcMatchEvent>()
            val consumed = hashSetOf<String>()
            var owner: Owner? = null
            var coolDownUntil = 0L

            fun currentOwner(): Owner? {
                val uid = UserSession.getUserId().toLongOrNull() ?: return null
                val token = UserSession.getToken()
                val device = SelfImConnectionManager.instance.getVerifiedDeviceId() ?: return null
                // Yields null for a non-numeric or non-positive uid, a blank token or no verified
                // device; for example uid "0" gives null, and the loop then idles.
                return if (uid <= 0L || token.isBlank()) null else Owner(uid, token, device)
            }

            fun isOwnerCurrent(value: Owner): Boolean = currentOwner() == value

            fun isOwnerActive(value: Owner): Boolean =
                isOwnerCurrent(value) &&
                    AppLifecycleTracker.isForeground()

            while (true) {
                try {
                    val nextOwner = currentOwner()
                    // This also fires on sign-in (null to an owner) and on sign-out, so deliveries
                    // never carry over between identities.
                    if (nextOwner != owner) {
                        deliveries.values.forEach(RtcMatchEvent::cancel)
                        deliveries.clear()
                        consumed.clear()
                        owner = nextOwner
                        coolDownUntil = 0L
                    }
                    val now = SystemClock.elapsedRealtime()
                    // Deliveries are cancelled once due and dropped three minutes after that.
                    deliveries.entries.removeAll { entry ->
                        if (now >= entry.value.receivedAt) entry.value.cancel()
                        now >= entry.value.receivedAt + 180_000L
                    }
                    // Drops consumed ids whose delivery was removed, so the set never outgrows the
                    // map; an id that reappears after removal counts as new.
                    consumed.retainAll(deliveries.keys)
                    val active = owner
                    if (
                        active == null ||
                        !AppLifecycleTracker.isForeground() ||
                        now < coolDownUntil ||
                        applyHost == null && acceptHost == null
                    ) {
                        delay(2_000L)
                        continue
                    }
                    val sentAt = SystemClock.elapsedRealtime()
                    val response = ApiHolder.instance.inboxApi().getPendingMatchSignals(
                        mapOf("deviceId" to active.device, "protocolVersion" to 1),
                    ).execute()
                    // A failed check throws into the generic catch below, which discards the
                    // response and starts the 10 second cool-down.
                    check(isOwnerActive(active))
                    val body = response.body()
                    check(
                        response.isSuccessful &&
                            body != null &&
                            body.code == 200 &&
                            body.data != null,
                    )
                    val batch = MatchControlParser.parseEventBatch(
                        body.data,
                        active.uid,
                        active.device,
                    )
                    val receivedAt = SystemClock.elapsedRealtime()
                    batch.events.forEach { item ->
                        val delivery = deliveries.getOrPut(item.eventId) {
                            RtcMatchEvent(
                                batch = batch,
                                event = item,
                                responseStartedAt = sentAt,
                                responseReceivedAt = receivedAt,
                                ownerActive = { isOwnerActive(active) },
                                now = { SystemClock.elapsedRealtime() },
                            )
                        }
                        if (!delivery.isActive) return@forEach
                        // Events already handled are acknowledged again without asking the host.
                        if (item.eventId !in consumed) {
                            // Every kind other than "APPLY" is routed to the accept host.
                            val host = if (item.kind == "APPLY") {
                                applyHost
                            } else {
                                acceptHost
                            } ?: return@forEach
                            // The host is read again on the main thread, so a host that was
                            // replaced or unregistered in the meantime is not called, and the
                            // event counts as not accepted.
                            val accepted = withContext(Dispatchers.Main.immediate) {
                                val currentHost = if (item.kind == "APPLY") {
                                    applyHost
                                } else {
                                    acceptHost
                                }
                                delivery.isActive && host === currentHost && host.handler(delivery)
                            }
                            // A rejected event is neither marked consumed nor acknowledged, so the
                            // next poll offers it to the host again while it stays active.
                            if (!accepted || !isOwnerCurrent(active)) return@forEach
                            consumed += item.eventId
                        }
                        if (!delivery.isActive) return@forEach
                        val ack = ApiHolder.instance.defaultApi().ackMatchSignal(
                            item.eventId,
                            mapOf("deviceId" to active.device),
                        ).execute()
                        // A failed check here aborts the rest of the batch, but the consumed id is
                        // kept, so the next poll acknowledges it again without asking the host.
                        check(isOwnerCurrent(active))
                        val ackBody = ack.body()
                        check(
                            ack.isSuccessful &&
                                ackBody != null &&
                                ackBody.code == 200 &&
                                ackBody.data != null,
                        )
                        val ackData: JsonObject = ackBody.data
                        // The reply must hold exactly one boolean "acknowledged" field.
                        check(
                            ackData.keySet() == setOf("acknowledged") &&
                                ackData.get("acknowledged").isJsonPrimitive &&
                                ackData.get("acknowledged").asJsonPrimitive.isBoolean,
                        )
                    }
                } catch (error: CancellationException) {
                    // Rethrown so that cancelling the scope stops the loop instead of being
                    // treated as a retryable failure.
                    throw error
                } catch (error: Exception) {
                    // For example, a failure at 50_000 ms blocks polling until 60_000 ms, after
                    // which the idle branch starts letting polls through again.
                    coolDownUntil = SystemClock.elapsedRealtime() + 10_000L
                    Log.i("SelfImMatchInbox", "RETRY type=${error::class.java.simpleName}")
                }
                delay(2_000L)
            }
        }
    }
    /**
     * Replaces any earlier host of the same kind and returns a function that unregisters this
     * host; any other kind fails the require check.
     */
    fun registerHost(kind: String, handler: suspend (RtcMatchEvent) -> Boolean): () -> Unit {
        require(
            kind == "APPLY" ||
                kind == "ACCEPT",
        )
        val callback = HostCallback(handler)
        if (kind == "APPLY") applyHost = callback else acceptHost = callback
        // The returned function clears the slot only while it still holds this callback, so an old
        // unregister cannot remove a newer host.
        return {
            if (kind == "APPLY" && applyHost === callback) {
                applyHost = null
            }
            if (
                kind == "ACCEPT" &&
                acceptHost === callback
            ) {
                acceptHost = null
            }
        }
    }

    fun cancelRound(round: MatchRound) {
        // The request body is captured once and reused for every attempt.
        val body = round.fields()
        scope.launch {
            // Makes at most three attempts, 1 second apart, and stops early once the exit is
            // confirmed or the round no longer matches the session user and token.
            repeat(3) {
                if (!round.isOwnedBy(UserSession.getUserId(), UserSession.getToken())) return@launch
                val confirmed = try {
                    // A call taking longer than 5 seconds yields null, which counts as
                    // unconfirmed. Ownership is checked again after the response so a user switch
                    // mid-call is not reported as confirmed.
                    withTimeoutOrNull(5_000L) {
                        val response = ApiHolder.instance.defaultApi().videoChatExitMatching(body)
                        check(
                            response.code == 200 &&
                                round.isOwnedBy(UserSession.getUserId(), UserSession.getToken()),
                        )
                        true
                    } ?: false
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Exception) {
                    Log.i("SelfImMatchInbox", "EXIT_UNCONFIRMED type=${error::class.java.simpleName}")
                    false
                }
                if (confirmed) return@launch
                delay(1_000L)
            }
        }
    }

}
