/*
 * Wraps an RTC calling protocol spoken over a Transport, accepting server data only after strict
 * checks. A client first prepares or adopts an endpoint; endpoint-bound calls then send its
 * authFields() to register capabilities, create, view, list, answer-check and time calls, while
 * route needs no endpoint. Each response must have an exact key set and expected echoed values, or
 * the method throws instead of returning partial data. The shared state is the volatile endpoint
 * and the last clock reading. Deadlines are rebuilt on the local clock from server-side durations,
 * and nextClockMillis runs around every send to catch session loss or a clock going backwards.
 */
package com.torletor.lib_rtc

import java.math.BigDecimal
import java.net.URI
import java.util.Collections
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import unnamed.AnswerState
import unnamed.BalanceSnapshot
import unnamed.CallMatch
import unnamed.RoomRoute
import unnamed.RouteDecision
import unnamed.RtcEndpoint
import unnamed.Transport

/**
 * Holds at most one prepared endpoint for ownUid; clockMillis is the local time source for all
 * deadline arithmetic, and sessionActive is polled on every clock read.
 */
internal class RtcPublicCallClient(
    private val ownUid: Long,
    private val transport: Transport,
    private val sessionActive: () -> Boolean,
    private val clockMillis: () -> Long,
    private val endpointLookup: ((String) -> Map<String, Any?>)? = null
) {
    /**
     * Written only under this object's lock in prepare and adoptEndpoint, but read lock-free
     * through currentEndpoint and latestEndpoint.
     */
    @Volatile
    private var endpoint: RtcEndpoint? = null
    /**
     * Starts at -1 so a first reading of 0 passes the no-backwards check; updated only inside the
     * synchronized nextClockMillis.
     */
    private var lastClockMillis = -1L

    init {
        // Exclusive upper bound 2^53 keeps the uid exactly representable wherever numbers travel
        // as doubles; validateRoute applies the same range to peers.
        require(ownUid in 1L..<9_007_199_254_740_992L)
    }

    /**
     * Returns a non-null endpoint or throws. It also replaces any endpoint already held, unlike
     * adoptEndpoint.
     */
    suspend fun prepare(endpointId: String): RtcEndpoint? {
        require(endpointId.matches(Regex("[a-f0-9]{32}")))
        val requestTime = nextClockMillis()
        // With a lookup, its map is sent as the body and must carry exactly the six signing and
        // encryption fields; without one, the body is just the id.
        val body = endpointLookup?.invoke(endpointId) ?: mapOf("endpointId" to endpointId)
        if (endpointLookup != null) {
            body.requireKeys(
                "endpointId",
                "sourceEndpointId",
                "fingerprint",
                "signature",
                "signingPublicKey",
                "encryptionPublicKey"
            )
        }
        // The lookup must describe the same endpoint that was asked for.
        require(body["endpointId"] == endpointId)
        val response = request("rtc/devices/prepare", body)
        response.requireKeys(
            "protocolVersion",
            "uid",
            "endpointId",
            "epoch",
            "serverTimeMillis",
            "authenticatedUntilMillis",
            "identityProtocol",
            "keyExchangeProtocol",
            "e2eeRequired"
        )
        // The server must echo this device's uid and endpoint and require end-to-end encryption
        // under protocol version 1.
        require(
            response.readLong("protocolVersion") == 1L
                && response.readLong("uid") == ownUid
                && response["endpointId"] == endpointId
                && response.readLong("identityProtocol") == 1L
                && response.readLong("keyExchangeProtocol") == 1L
                && response["e2eeRequired"] == true
        )
        val epoch = response.readLong("epoch")
        val serverTime = response.readLong("serverTimeMillis")
        // Only the server's difference is used, so clock skew between server and device does not
        // shift the expiry.
        val validity = response.readLong("authenticatedUntilMillis") - serverTime
        require(validity > 0)
        // Lifetime is capped at five minutes and anchored at send time: validity 600_000 with
        // requestTime 50_000 gives 50_000 + 300_000 = 350_000.
        val expiresAt = requestTime + minOf(validity, 5 * 60_000L)
        // Throws if the round trip used up the whole window.
        check(expiresAt > nextClockMillis()) { "RTC endpoint preparation expired in transit" }
        return RtcEndpoint(
            uid = ownUid,
            endpointId = endpointId,
            epoch = epoch,
            expiresAt = expiresAt
        ).also { synchronized(this) { endpoint = it } }
    }

    @Synchronized
    fun adoptEndpoint(candidate: RtcEndpoint) {
        // Adoption is allowed only while no endpoint is held, for this uid, and before the
        // candidate expires.
        check(endpoint == null && candidate.uid == ownUid && nextClockMillis() < candidate.expiresAt)
        endpoint = candidate
    }

    /**
     * Runs the session and clock checks but, unlike currentEndpoint, returns the endpoint even
     * when it has expired, or null.
     */
    fun latestEndpoint(): RtcEndpoint? {
        nextClockMillis()
        return endpoint
    }

    /**
     * Returns the local time until which the registration holds, never later than the endpoint's
     * own expiry.
     */
    suspend fun registerCapabilities(capabilities: Map<String, Any?>): Long? {
        val profile = RtcCapabilities.profile(capabilities)
        val current = currentEndpoint()
        val requestTime = nextClockMillis()
        // Adding the pair after the profile forces serverInvitation to true even if the profile
        // already held that key.
        val body = current.authFields() + ("capabilities"
            to profile + ("serverInvitation" to true))
        val response = request("rtc/devices/capabilities", body)
        // A prepare that ran during the suspended send, or an expiry, makes this throw, so the
        // response is not credited to a different endpoint.
        checkEndpointUnchanged(current)
        response.requireKeys(
            "protocolVersion",
            "endpointId",
            "epoch",
            "capabilityHash",
            "expiresAtMillis",
            "serverTimeMillis"
        )
        require(
            response.readLong("protocolVersion") == 1L
                && response["endpointId"] == current.endpointId
                && response.readLong("epoch") == current.epoch
                && response.readString("capabilityHash").matches(Regex("[a-f0-9]{64}"))
        )
        val validity = response.readLong("expiresAtMillis") -
            response.readLong("serverTimeMillis")
        // Server-granted lifetime must be between 1 ms and two minutes.
        require(validity in 1..120_000L)
        // Example: requestTime 10_000 and validity 90_000 give 100_000, but an endpoint expiring
        // at 60_000 caps it at 60_000.
        val expiresAt = minOf(requestTime + validity, current.expiresAt)
        check(expiresAt > nextClockMillis())
        return expiresAt
    }

    suspend fun route(
        toUid: Long,
        callType: Int
    ): RouteDecision? {
        // Needs no endpoint and sends no auth fields, only the peer and call type.
        validateRoute(toUid, callType)
        val response = request(
            "rtc/calls/route",
            mapOf("toUid" to toUid, "callType" to callType)
        )
        response.requireKeys(
            "protocolVersion",
            "mediaProvider",
            "policyVersion",
            "routeReason",
            "e2eeRequired"
        )
        val provider = response.readString("mediaProvider")
        // Encryption must be required exactly when LIVEKIT is chosen; for TRTC e2eeRequired must
        // be false.
        require(
            response.readLong("protocolVersion") == 1L
                && provider in setOf("TRTC", "LIVEKIT")
                && response["e2eeRequired"] == (provider == "LIVEKIT")
        )
        // Zero is allowed here, while readLong's default floor of 1 applies elsewhere.
        val policyVersion = response.readLong("policyVersion", minimum = 0)
        val reason = response.readString("routeReason")
        require(reason.length <= 64)
        return RouteDecision(provider, policyVersion, reason)
    }

    /**
     * Accepts a body from buildRequestBody or a replayed one; resolveEndpoint checks it against
     * the current endpoint before anything is sent.
     */
    suspend fun create(body: Map<String, Any?>): RtcCallView? {
        val current = resolveEndpoint(body)
        // Taken before the send so the call's deadlines, anchored here, cannot end later than the
        // server meant.
        val requestTime = nextClockMillis()
        val toUid = body.readLong("toUid")
        val callType = body.readLong("callType").toInt()
        val response = request("rtc/calls/create", body)
        checkEndpointUnchanged(current)
        val call = parseCall(response, current, requestTime)
        // The parsed call must match this caller and the requested peer and type.
        require(
            call.revision == ownUid
                && call.sequence == toUid
                && call.kind == callType
        )
        return call
    }

    /**
     * Create accepts this body only if authFields() yields exactly endpointId and epoch, since
     * resolveEndpoint demands that exact key set plus requestId, toUid, callType and an optional
     * preflightId.
     */
    fun buildRequestBody(
        requestId: String,
        toUid: Long,
        callType: Int,
        preflightId: String? = null
    ): Map<String, Any?> {
        require(requestId.matches(Regex("[a-f0-9]{32}")))
        validateRoute(toUid, callType)
        if (preflightId != null) {
            require(preflightId.matches(Regex("[a-f0-9]{32}")))
        }
        val fields = currentEndpoint().authFields() + mapOf(
            "requestId" to requestId,
            "toUid" to toUid,
            "callType" to callType
        )
        // Read-only, so the same body can be passed to both create and cancelCreation, which
        // validate it the same way.
        return Collections.unmodifiableMap(
            if (preflightId == null) {
                fields
            } else {
                fields + ("preflightId" to preflightId)
            }
        )
    }

    suspend fun createCall(
        requestId: String,
        toUid: Long,
        callType: Int,
        preflightId: String? = null
    ): RtcCallView? =
        create(buildRequestBody(requestId, toUid, callType, preflightId))

    /**
     * Only LIVEKIT calls owned by the current endpoint and epoch can fetch a signalling URL.
     */
    suspend fun signalUrl(view: RtcCallView): String? {
        require(view.tag == "LIVEKIT") { "RTC media provider mismatch" }
        val current = currentEndpoint()
        require(view.owner.endpointId == current.endpointId && view.owner.epoch == current.epoch)
        val response = request(
            "rtc/calls/${view.owner.callId}/network",
            current.authFields()
        )
        checkEndpointUnchanged(current)
        response.requireKeys(
            "protocolVersion",
            "callId",
            "recordId",
            "nodeId",
            "nodeGeneration",
            "signalUrl"
        )
        // The response must name the same call, record, node and node generation that the view
        // holds.
        require(
            response.readLong("protocolVersion") == 1L
                && response["callId"] == view.owner.callId
                && response.readLong("recordId") == view.callId
                && response["nodeId"] == view.statusText
                && response.readLong("nodeGeneration") == view.quality
        )
        val url = response.readString("signalUrl")
        // The URI constructor throws on malformed text; the checks then admit only a wss URL with
        // a host and no user info, query or fragment.
        val parsed = URI(url)
        require(
            parsed.scheme == "wss"
                && !parsed.host.isNullOrBlank()
                && parsed.userInfo == null
                && parsed.query == null
                && parsed.fragment == null
        )
        return url
    }

    /**
     * Takes the same body as create, so the endpoint and ids it names must still match the current
     * endpoint.
     */
    suspend fun cancelCreation(body: Map<String, Any?>) {
        val current = resolveEndpoint(body)
        val response = request("rtc/calls/cancel-create", body)
        checkEndpointUnchanged(current)
        response.requireKeys("protocolVersion", "requestId", "cancelled")
        // A reply that does not echo this requestId with cancelled true throws
        // IllegalStateException.
        check(
            response.readLong("protocolVersion") == 1L
                && response["requestId"] == body["requestId"]
                && response["cancelled"] == true
        )
    }

    suspend fun view(callId: String): RtcCallView? {
        require(callId.matches(Regex("[a-f0-9]{32}")))
        val current = currentEndpoint()
        val requestTime = nextClockMillis()
        val response = request("rtc/calls/$callId/view", current.authFields())
        checkEndpointUnchanged(current)
        val call = parseCall(response, current, requestTime)
        // Guards against a reply for a different call than the one in the path.
        require(call.owner.callId == callId)
        return call
    }

    /**
     * An empty list is returned as is; every entry must be an unanswered INVITED call addressed to
     * this uid.
     */
    suspend fun incoming(): List<RtcCallView>? {
        val current = currentEndpoint()
        val requestTime = nextClockMillis()
        val response = request("rtc/calls/incoming", current.authFields())
        checkEndpointUnchanged(current)
        response.requireKeys("protocolVersion", "calls")
        require(response.readLong("protocolVersion") == 1L)
        val calls = checkNotNull(response["calls"] as? List<*>) { "RTC invitations missing" }
        // At most 8 invitations are accepted.
        require(calls.size <= 8)
        val active = calls.map { value ->
            parseCall(value.asStringKeyMap(), current, requestTime).also { call ->
                require(
                    call.sequence == ownUid
                        && call.sessionName == "INVITED"
                        && !call.isEnabled
                )
            }
        }
        // Two entries with one callId make the whole list invalid: sizes 3 and 2 fail.
        require(active.map { call -> call.owner.callId }.toSet().size == active.size)
        return active
    }

    /**
     * Refuses to ask unless this uid matches view.sequence, the view is active now, and it belongs
     * to the current endpoint and epoch.
     */
    suspend fun answerCheck(view: RtcCallView): AnswerState? {
        val current = currentEndpoint()
        require(
            ownUid == view.sequence
                && view.isActiveAt(nextClockMillis())
                && view.owner.endpointId == current.endpointId
                && view.owner.epoch == current.epoch
        )
        val response = request(
            "rtc/calls/${view.owner.callId}/answer-check",
            current.authFields()
        )
        checkEndpointUnchanged(current)
        response.requireKeys(
            "protocolVersion",
            "callId",
            "recordId",
            "stateVersion",
            "allowAnswer",
            "recharge",
            "message"
        )
        // The three answer fields must have the stated types before they are read below.
        require(
            response.readLong("protocolVersion") == 1L
                && response["callId"] == view.owner.callId
                && response.readLong("recordId") == view.callId
                && response.readLong("stateVersion") >= view.expiresAt
                && response["allowAnswer"] is Boolean
                && response["recharge"] is Boolean
                && response["message"] is String
        )
        val allowed = response["allowAnswer"] == true
        val recharge = response["recharge"] == true
        val message = response["message"] as String
        // && binds tighter than ||, so recharge is allowed only on a refusal when ownUid equals
        // view.epoch; a refusal must explain itself, and the view must still be active after the
        // round trip.
        require(
            message.length <= 200
                && (!recharge || !allowed && ownUid == view.epoch)
                && (allowed || message.isNotBlank())
                && view.isActiveAt(nextClockMillis())
        )
        return AnswerState(allowed, recharge, message)
    }

    /**
     * Returns null when the call has ended or the round trip exceeds two seconds, since the
     * estimate would be unreliable.
     */
    suspend fun balanceNotice(
        callId: String,
        recordId: Long
    ): BalanceSnapshot? {
        require(callId.matches(Regex("[a-f0-9]{32}")))
        val current = currentEndpoint()
        val requestTime = nextClockMillis()
        val response = request("rtc/calls/$callId/balance", current.authFields())
        checkEndpointUnchanged(current)
        response.requireKeys(
            "protocolVersion",
            "callId",
            "recordId",
            "stateVersion",
            "serverTimeMillis",
            "ended",
            "lowBalance",
            "remainingMillis"
        )
        require(
            response.readLong("protocolVersion") == 1L
                && response["callId"] == callId
                && response.readLong("recordId") == recordId
                && response.readLong("stateVersion") > 0L
                && response.readLong("serverTimeMillis") > 0L
                && response["ended"] is Boolean
                && response["lowBalance"] is Boolean
        )
        // Remaining time may be zero but at most two minutes; an ended call cannot also report low
        // balance.
        val remaining = response.readLong("remainingMillis", minimum = 0)
        require(
            remaining <= 2 * 60 * 1000L
                && (response["ended"] != true || response["lowBalance"] == false)
        )
        val responseTime = nextClockMillis()
        if (response["ended"] == true) return null
        val rtt = responseTime - requestTime
        // Example: request at 1_000, response at 1_400, rtt 400, remaining 60_000 gives expiry
        // 1_400 + 60_000 - 200 = 61_200.
        if (rtt > 2_000) return null
        // Half the round trip approximates the one-way delay.
        return BalanceSnapshot(
            lowBalance = response["lowBalance"] == true,
            expiresAtMillis =
                responseTime + remaining - rtt / 2,
            observedAtMillis = responseTime
        )
    }

    /**
     * Estimates the call's start on the local clock, or null when it has not started, has ended,
     * or the round trip took over two seconds.
     */
    suspend fun clock(callId: String, recordId: Long): Long? {
        require(callId.matches(Regex("[a-f0-9]{32}")))
        val current = currentEndpoint()
        val requestTime = nextClockMillis()
        val response = request("rtc/calls/$callId/clock", current.authFields())
        checkEndpointUnchanged(current)
        response.requireKeys(
            "protocolVersion",
            "callId",
            "recordId",
            "stateVersion",
            "serverTimeMillis",
            "startedAtMillis",
            "ended"
        )
        require(
            response.readLong("protocolVersion") == 1L
                && response["callId"] == callId
                && response.readLong("recordId") == recordId
                && response.readLong("stateVersion") > 0L
                && response["ended"] is Boolean
        )
        // A startedAt of 0 means not started and yields null below; it may never be later than the
        // server's own time.
        val startedAt = response.readLong("startedAtMillis", minimum = 0)
        val serverAtResponse = response.readLong("serverTimeMillis")
        require(startedAt <= serverAtResponse)
        val responseTime = nextClockMillis()
        if (startedAt == 0L || response["ended"] == true) return null
        val rtt = responseTime - requestTime
        if (rtt > 2_000) return null
        // Example: local 100_000 to 100_300 (rtt 300), server at 500_000 with start 440_000 gives
        // 100_300 - 60_000 - 150 = 40_150.
        return responseTime - (serverAtResponse - startedAt) - rtt / 2
    }

    private suspend fun request(
        path: String,
        body: Map<String, Any?>
    ): Map<String, Any?> {
        // ensureActive throws CancellationException if the coroutine was cancelled; the second
        // check drops a response that arrived after cancellation.
        coroutineContext.ensureActive()
        // The clock reads around the send also fail the request if the login session ended
        // meanwhile.
        nextClockMillis()
        val response = transport.send(path, body)
        coroutineContext.ensureActive()
        nextClockMillis()
        return response
    }

    /**
     * Throws IllegalStateException when nothing is prepared or the endpoint's local expiry has
     * passed.
     */
    private fun currentEndpoint(): RtcEndpoint {
        val now = nextClockMillis()
        val current = checkNotNull(endpoint)
        check(now < current.expiresAt) { "RTC endpoint preparation expired" }
        return current
    }

    /**
     * Compares identity only, not expiresAt, so re-preparing the same endpoint and epoch with a
     * new lifetime still passes.
     */
    private fun checkEndpointUnchanged(expected: RtcEndpoint) {
        val current = currentEndpoint()
        check(
            current.uid == expected.uid &&
                current.endpointId == expected.endpointId &&
                current.epoch == expected.epoch
        ) { "RTC prepared endpoint changed" }
    }

    /**
     * Validates a create or cancel body by its exact key set and formats, then ties it to the
     * current endpoint.
     */
    private fun resolveEndpoint(body: Map<String, Any?>): RtcEndpoint {
        val requiredKeys = arrayOf(
            "endpointId",
            "epoch",
            "requestId",
            "toUid",
            "callType"
        ) + (if (body.containsKey("preflightId")) arrayOf("preflightId") else emptyArray<String>())
        body.requireKeys(*requiredKeys)
        val requestId = body.readString("requestId")
        require(requestId.matches(Regex("[a-f0-9]{32}")))
        if (body.containsKey("preflightId")) {
            val preflightId = body.readString("preflightId")
            require(preflightId.matches(Regex("[a-f0-9]{32}")))
        }
        val callType = body.readLong("callType")
        // Repeats validateRoute's range check on the Long before toInt, so a huge value cannot
        // wrap into 2 or 3.
        require(callType in 2L..3L)
        validateRoute(body.readLong("toUid"), callType.toInt())
        val current = currentEndpoint()
        // A body built under an earlier endpoint or epoch is rejected with IllegalStateException.
        check(
            body["endpointId"] == current.endpointId
                && body.readLong("epoch") == current.epoch
        ) { "RTC original create endpoint changed" }
        return current
    }

    private fun validateRoute(toUid: Long, callType: Int) {
        // The peer must be in the same safe range as ownUid and must not be this user.
        require(toUid in 1L..<9_007_199_254_740_992L && toUid != ownUid)
        require(callType in 2..3)
    }

    /**
     * Turns one call object into an RtcCallView, rebasing server deadlines onto requestInitiatedAt
     * and checking that state, roles and permission agree.
     */
    private fun parseCall(
        body: Map<String, Any?>,
        current: RtcEndpoint,
        requestInitiatedAt: Long
    ): RtcCallView {
        // The optional keys decide the exact key set: waitingForCaller brings
        // callerWaitDeadlineMillis with it, and match stands alone.
        val matchingQuery = body.containsKey("match")
        val waitingForCaller = body.containsKey("waitingForCaller")
        val requiredKeys = arrayOf(
            "protocolVersion",
            "mediaProvider",
            "callId",
            "recordId",
            "callerUid",
            "calleeUid",
            "payerUid",
            "callType",
            "state",
            "stateVersion",
            "serverTimeMillis",
            "ringDeadlineMillis",
            "canAccept",
            "answeredElsewhere",
            "policy",
            "prices",
            "permission"
        ) + (if (waitingForCaller) {
            arrayOf("waitingForCaller", "callerWaitDeadlineMillis")
        } else {
            emptyArray<String>()
        }) + (if (matchingQuery) arrayOf("match") else emptyArray<String>())
        body.requireKeys(*requiredKeys)
        val query = if (matchingQuery) {
            val match = body["match"].asStringKeyMap()
            match.requireKeys("sourceId", "acceptedEventId", "decisionEventId")
            val sourceId = match.readString("sourceId")
            val acceptedEventId = match.readString("acceptedEventId")
            val decisionEventId = match.readString("decisionEventId")
            // The source id is 32 lowercase hex characters, and both event ids are 64.
            require(
                sourceId.matches(Regex("[a-f0-9]{32}"))
                    && acceptedEventId.matches(Regex("[a-f0-9]{64}"))
                    && decisionEventId.matches(Regex("[a-f0-9]{64}"))
            )
            CallMatch(sourceId, acceptedEventId, decisionEventId)
        } else {
            null
        }
        val provider = body.readString("mediaProvider")
        require(body.readLong("protocolVersion") == 1L && provider in setOf("LIVEKIT", "TRTC"))
        val caller = body.readLong("callerUid")
        val callee = body.readLong("calleeUid")
        val payer = body.readLong("payerUid")
        // Caller and callee differ, this user is one of them, and the payer is one of the two.
        require(caller != callee && ownUid in setOf(caller, callee) && payer in setOf(caller, callee))
        val kind = body.readLong("callType")
        require(kind in 2L..3L)
        val state = body.readString("state")
        require(state in setOf("INVITED", "CONNECTING", "READY", "ACTIVE", "SUSPENDED", "PAYMENT_REQUIRED", "ENDED"))
        val policy = body["policy"].asStringKeyMap()
        policy.requireKeys(
            "version",
            "heartbeatSeconds",
            "peerTimeoutSeconds",
            "ringTimeoutSeconds",
            "connectTimeoutSeconds",
            "qualityProfile",
            "nodeId",
            "nodeGeneration",
            "roomName",
            "signalProvider",
            "mediaProvider",
            "moderationProvider",
            "e2eeRequired",
            "mediaSettings"
        )
        // Fixed provider choices; encryption is tied to LIVEKIT as in route.
        require(
            policy["signalProvider"] == "SELF_IM"
                && policy["mediaProvider"] == provider
                && policy["moderationProvider"] == "NONE"
                && policy["e2eeRequired"] == (provider == "LIVEKIT")
        )
        if (provider == "TRTC") {
            // TRTC uses the fixed node id trtc with a generation that fits an unsigned 32-bit
            // value; LIVEKIT nodes may not use that id.
            require(
                policy["nodeId"] == "trtc"
                    && policy.readLong("nodeGeneration") in 1L..UInt.MAX_VALUE.toLong()
            )
        } else {
            require(policy["nodeId"] != "trtc")
        }
        // Built with the local endpoint and epoch, not values from the response.
        val route = RoomRoute(
            body.readString("callId"),
            policy.readString("roomName"),
            current.endpointId,
            current.epoch
        )
        val heartbeat = policy.readLong("heartbeatSeconds")
        val peerTimeout = policy.readLong("peerTimeoutSeconds")
        // The peer timeout must cover at least three heartbeats: heartbeat 10 needs peerTimeout of
        // 30 or more.
        require(heartbeat in 3..10 && peerTimeout in 12..60 && peerTimeout >= heartbeat * 3)
        val ringTimeout = policy.readLong("ringTimeoutSeconds")
        require(ringTimeout in 15..90)
        val connectTimeout = policy.readLong("connectTimeoutSeconds")
        require(connectTimeout in 10..45)
        val profile = policy.readString("qualityProfile")
        require(profile in setOf("P360", "P540", "P720"))
        val nodeId = policy.readString("nodeId")
        require(nodeId.matches(Regex("[a-z0-9][a-z0-9_-]{0,63}")))
        val nodeGeneration = policy.readLong("nodeGeneration")
        // A missing or non-Boolean value throws instead of defaulting to false.
        val canAccept = checkNotNull(body["canAccept"] as? Boolean) { "RTC accept state missing" }
        val answeredElsewhere = checkNotNull(body["answeredElsewhere"] as? Boolean) { "RTC answer state missing" }
        // Only the callee of a still-INVITED call not answered elsewhere may be offered accept.
        require(
            !canAccept || ownUid == callee && state == "INVITED" && !answeredElsewhere
        )
        // Answered elsewhere applies only to the callee after the invitation has moved on.
        require(!answeredElsewhere || ownUid == callee && state != "INVITED")
        val recordId = body.readLong("recordId")
        val revision = body.readLong("stateVersion")
        val serverTime = body.readLong("serverTimeMillis")
        val ringDeadline = body.readLong("ringDeadlineMillis")
        val responseObservedAt = nextClockMillis()
        // Example: ring deadline 1_030_000 with server time 1_000_000 leaves 30_000; from a
        // request at 5_000 the call expires at 35_000. A past deadline gives requestInitiatedAt,
        // and the remainder is capped at 90 s.
        val expiresAt = requestInitiatedAt +
            (ringDeadline - serverTime).coerceIn(0L, 90_000L)
        val waiting = if (waitingForCaller) {
            checkNotNull(body["waitingForCaller"] as? Boolean) { "RTC caller state missing" }
        } else {
            false
        }
        val callerWaitDeadline =
            if (waitingForCaller) body.readLong("callerWaitDeadlineMillis", minimum = 0) else 0L
        // Waiting is allowed only on type 3 calls for the callee while INVITED or CONNECTING.
        require(
            !waiting ||
                kind == 3L && ownUid == callee && state in setOf("INVITED", "CONNECTING")
        )
        // With the key present, an INVITED call has no caller-wait deadline, and any other state
        // except ENDED must have one.
        require(
            !waitingForCaller || if (state == "INVITED") {
                callerWaitDeadline == 0L
            } else {
                state == "ENDED" || callerWaitDeadline > 0
            }
        )
        // Rejects a caller-wait deadline further ahead than the connect timeout: with 20 s it may
        // be at most serverTime + 20_000.
        val connectDeadline =
            callerWaitDeadline != 0L &&
                callerWaitDeadline - serverTime >
                policy.readLong("connectTimeoutSeconds") * 1000
        require(!connectDeadline)
        val prices = body["prices"].asStringKeyMap()
        prices.requireKeys("basePrice", "firstMinutePrice", "continuationPrice")
        // The key must exist but its value may be null; when present it must repeat this call's
        // identity, state and server time exactly.
        val permission = body["permission"]
        if (permission != null) {
            val fields = permission.asStringKeyMap()
            require(
                fields["callId"] == route.callId &&
                    fields["roomName"] == route.roomName &&
                    fields["endpointId"] == current.endpointId &&
                    fields.readLong("epoch") == current.epoch &&
                    fields.readLong("recordId") == recordId &&
                    fields.readLong("stateVersion") == revision &&
                    fields["state"] == state &&
                    fields.readLong("serverTimeMillis") == serverTime
            )
            // While waiting for the caller, no connection or capture permit and no paid minutes
            // may be granted.
            require(
                !waiting || (
                    fields.readLong("connectionPermitUntilMillis", minimum = 0) == 0L &&
                        fields.readLong("capturePermitUntilMillis", minimum = 0) == 0L &&
                        fields.readLong("paidMinutes", minimum = 0) == 0L
                )
            )
        }
        return RtcCallView(
            route,
            recordId,
            caller,
            callee,
            payer,
            kind.toInt(),
            state,
            revision,
            policy.readLong("version", minimum = 0),
            heartbeat.toInt(),
            profile,
            answeredElsewhere,
            readDecimal(prices, "basePrice"),
            readDecimal(prices, "firstMinutePrice"),
            readDecimal(prices, "continuationPrice"),
            responseObservedAt,
            expiresAt,
            canAccept,
            nodeId,
            nodeGeneration,
            policy.readLong("connectTimeoutSeconds").toInt(),
            peerTimeout.toInt(),
            policy.readLong("ringTimeoutSeconds").toInt(),
            permission?.asStringKeyMap()?.toMap(),
            requestInitiatedAt,
            waiting,
            if (callerWaitDeadline == 0L) {
                0L
            } else {
                // Rebased like the ring deadline but without an upper cap: a deadline 15_000 ahead
                // of serverTime from a request at 5_000 gives 20_000.
                requestInitiatedAt + (callerWaitDeadline - serverTime).coerceAtLeast(0L)
            },
            query,
            provider,
            RtcMediaSettings.fromMap(policy["mediaSettings"].asStringKeyMap())
        )
    }

    /**
     * Accepts plain non-negative decimals of up to 32 characters with at most 8 fraction digits:
     * 0.5 and 12 pass, while 01, .5, 1. and -1 fail.
     */
    private fun readDecimal(
        map: Map<String, Any?>,
        name: String
    ): BigDecimal {
        val text = map.readString(name)
        require(text.length <= 32 && text.matches(Regex("(?:0|[1-9][0-9]*)(?:\\.[0-9]{1,8})?")))
        return BigDecimal(text)
    }

    /**
     * Exact set equality, so both missing and extra keys fail.
     */
    private fun Map<String, Any?>.requireKeys(vararg requiredKeys: String) {
        require(keys == requiredKeys.toSet())
    }

    private fun Map<String, Any?>.readString(name: String): String =
        checkNotNull(this[name] as? String) { "RTC response text missing" }

    /**
     * Null or a map with any non-String key fails the require; values are not checked here.
     */
    private fun Any?.asStringKeyMap(): Map<String, Any?> {
        require(this is Map<*, *> && keys.all { key -> key is String })
        @Suppress("UNCHECKED_CAST")
        return this as Map<String, Any?>
    }

    /**
     * The default floor of 1 rejects zero and negatives unless a caller passes minimum = 0.
     */
    private fun Map<String, Any?>.readLong(name: String, minimum: Long = 1): Long {
        val value = RtcWireValues.longValue(this, name)
        require(value >= minimum)
        return value
    }

    @Synchronized
    private fun nextClockMillis(): Long {
        // Synchronized so concurrent callers see readings in order; equal consecutive readings
        // pass, but a smaller one throws.
        check(sessionActive()) { "RTC login session changed" }
        val now = clockMillis()
        // Keeps one week of headroom below Long.MAX_VALUE for deadline arithmetic.
        check(
            now >= 0L &&
                now >= lastClockMillis &&
                now < Long.MAX_VALUE - 7L * 24 * 60 * 60 * 1000
        )
        lastClockMillis = now
        return now
    }
}
