/*
 * Runs the control plane of one RTC call. Accept, heartbeat and join each send a request through
 * the transport, check the returned permission map strictly against the bound call, and pass its
 * version and permit deadlines to the media lease mediator. Only one of these requests runs at a
 * time: the inFlight flag, guarded by the instance lock, is set when a lease grant is taken and
 * cleared in each finally block. Pushed call views reach the mediator through applyView, which
 * accepts only a stateVersion newer than the stored snapshot. Argument and state errors revoke the
 * lease before rethrowing, and so do RtcExceptions other than 503 and 429.
 */
package com.torletor.lib_rtc

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import unnamed.CallTransport
import unnamed.RtcException

/** RTC通话控制面客户端：校验服务端permission并驱动本地媒体租约 */
class RtcCallControlClient(
    internal val leaseMediator: RtcMediaLease,
    private val transport: CallTransport,
    private val session: () -> Boolean,
    private val recordId: Long,
    private val continuationReady: () -> Boolean = { false },
    private var awaitingGrant: Boolean = false,
    private val mediaReady: () -> Boolean = { false },
) {
    // Read once at construction, so every request body, path and permission check uses the same
    // binding the mediator holds.
    private val binding = leaseMediator.binding
    // True from acquireOperationLease until the finally block of command or join; read and written
    // only under this instance's lock.
    private var inFlight = false
    // Once true, acquireOperationLease refuses new requests and applyView returns STALE; set by an
    // ended reply, by end(), or by a REVOKED view whose permission is ended.
    private var ended = false
    // Sequence of the latest lease grant; applyView rejects any view whose acceptedSequence is
    // above it.
    private var sequence = 0L

    // recordId must be at least 1 and below 2^53.
    init {
        require(recordId >= 1L && recordId < 9_007_199_254_740_992L)
    }

    /** 服务端permission状态快照 */
    data class Permission(
        val state: String,
        val version: Long,
        val effectiveDurationMillis: Long,
        val paidMinutes: Long,
    )

    /** This side's media and continuation readiness as the heartbeat reports them. */
    val ready: Boolean get() = mediaReady()
    // Evaluated on each read, so it always reflects the continuationReady lambda at that moment.
    val localContinuing: Boolean get() = continuationReady()

    /** 最近一次已提交的控制面事实快照 */
    @Volatile
    var snapshot: Permission? = null
        // Written only by storeSnapshot; its version is the floor that applyView compares new
        // views against.
        private set

    /** 控制请求进行中且通话尚未结束 */
    @get:Synchronized
    val isCallActive: Boolean
        get() = inFlight && !ended

    // Throws CancellationException if the coroutine was cancelled; on a changed login session it
    // revokes the lease first and then throws IllegalStateException.
    private suspend fun ensureSession() {
        coroutineContext.ensureActive()
        if (!session()) { leaseMediator.revoke(); error("RTC login session changed") }
    }

    /** 同一时刻只允许一个控制请求，并记录本次请求的序列号 */
    private fun acquireOperationLease(): RtcMediaLease.Grant = synchronized(this) {
        // A second request while one is in flight, or any request after the call ended, fails
        // without touching the mediator.
        if (inFlight || ended) {
            throw IllegalStateException("RTC control operation unavailable")
        }
        inFlight = true
        // If the mediator refuses a grant, inFlight is reset here, because the callers' finally
        // blocks only run once this method has returned.
        try {
            leaseMediator.acquire().also { sequence = it.sequence }
        } catch (error: Exception) {
            inFlight = false
            throw error
        }
    }

    // Runs only on maps that validatePermission has already accepted; command calls it for
    // non-ended replies and join calls it after building the media join.
    @Synchronized
    private fun applyPermission(
        request: RtcMediaLease.Grant,
        permission: Map<String, Any?>,
    ): RtcMediaLease.Result {
        // CONNECTING且尚未发放任何permit时，只登记等待状态
        if (awaitingGrant && permission["state"] == "CONNECTING" &&
            RtcControlWire.longField(permission, "connectionPermitUntilMillis") == 0L &&
            RtcControlWire.longField(permission, "capturePermitUntilMillis") == 0L &&
            RtcControlWire.longField(permission, "paidMinutes") == 0L &&
            RtcControlWire.longField(permission, "effectiveDurationMillis") == 0L
        ) {
            // The pending path is taken only while awaitingGrant holds and all four amounts are
            // zero; the snapshot is stored only when the mediator answers WAITING.
            val result = leaseMediator.applyPending(
                request,
                RtcControlWire.longField(permission, "stateVersion"),
                RtcControlWire.longField(permission, "serverTimeMillis"),
            )
            if (result == RtcMediaLease.Result.WAITING) {
                storeSnapshot(permission)
            }
            return result
        }
        // Every other reply goes through applyGrant; APPLIED clears awaitingGrant, so later
        // all-zero CONNECTING replies also take this path.
        val result = leaseMediator.applyGrant(
            request,
            binding,
            RtcControlWire.longField(permission, "stateVersion"),
            RtcControlWire.longField(permission, "serverTimeMillis"),
            RtcControlWire.longField(permission, "connectionPermitUntilMillis"),
            RtcControlWire.longField(permission, "capturePermitUntilMillis"),
        )
        if (result == RtcMediaLease.Result.APPLIED) {
            awaitingGrant = false
            storeSnapshot(permission)
        }
        return result
    }

    /** 发送控制命令并按返回的permission更新租约；协议错误一律撤销租约 */
    private suspend fun command(operation: String): RtcMediaLease.Result {
        // Taken outside the try block: if it throws, inFlight is already false and nothing here
        // needs cleanup.
        val request = acquireOperationLease()
        try {
            coroutineContext.ensureActive()
            if (!session()) {
                leaseMediator.revoke()
                throw IllegalStateException("RTC login session changed")
            }
            // Only heartbeat adds the sequence and readiness flags; accept sends just the binding
            // fields.
            val body = RtcControlWire.bodyFields(binding) + if (operation == "heartbeat") mapOf(
                "sequence" to request.sequence,
                "mediaReady" to mediaReady(),
                "continuationReady" to continuationReady(),
            ) else emptyMap()
            val reply = transport.send("rtc/calls/${binding.callId}/$operation", body)
            // Cancellation and a session change are checked again after the network suspension,
            // before any reply data is used.
            coroutineContext.ensureActive()
            if (!session()) {
                leaseMediator.revoke()
                throw IllegalStateException("RTC login session changed")
            }
            validatePermission(reply)
            // Example with request sequence 7: an accepted value of 8 always fails; a non-ended
            // heartbeat reply must hold exactly 7; accept allows 6 or 7.
            val accepted = RtcControlWire.longField(reply, "acceptedSequence")
            if (accepted > request.sequence ||
                (reply["ended"] != true && operation == "heartbeat" && accepted != request.sequence)
            ) {
                throw IllegalStateException("RTC heartbeat receipt mismatch")
            }
            if (reply["ended"] != true) {
                return applyPermission(request, reply)
            }
            // An ended reply marks the call ended and stores the terminal snapshot; the caller
            // receives the result of revoke.
            synchronized(this) { ended = true }
            storeSnapshot(reply)
            return leaseMediator.revoke()
        } catch (error: RtcException) {
            // 503 and 429 keep the current lease; every other RtcException revokes it.
            if (error.code != 503 && error.code != 429) {
                leaseMediator.revoke()
            }
            throw error
        } catch (error: IllegalArgumentException) {
            leaseMediator.revoke(); throw error
        } catch (error: IllegalStateException) {
            leaseMediator.revoke(); throw error
        } finally {
            // Cleared on every exit path, including the revoking ones, so a later request can
            // start.
            synchronized(this) { inFlight = false }
        }
    }

    suspend fun accept() = command("accept")

    /** 心跳携带当前序列号以及媒体与继续期就绪状态 */
    suspend fun heartbeat() = command("heartbeat")

    /** 结束前先撤销本地租约，再等待服务端确认终态 */
    suspend fun end(
        reason: String, mediaReadyAtEnd: Boolean = false,
        endCause: String? = null,
    ) {
        // mediaReadyAtEnd is accepted only with HANGUP, and endCause, when given, must be one of
        // the listed values.
        require(reason in setOf("HANGUP", "CANCELLED", "REJECTED"))
        require(!mediaReadyAtEnd || reason == "HANGUP")
        require(endCause == null || endCause in setOf(
            "USER_ACTION", "CLIENT_ERROR", "MEDIA_DISCONNECTED",
            "MEDIA_FAILURE", "MEDIA_CONNECT_FAILED", "PERMISSION_EXPIRED",
            "CONTROL_FAILURE", "SESSION_CHANGED", "RING_EXPIRED", "POLICY_REJECTED",
        ))
        // ended is set and the lease revoked before any network call, so media stops and no new
        // request can start even if sending the end fails; end does not check or take inFlight.
        synchronized(this) {
            ended = true
            leaseMediator.revoke()
        }
        coroutineContext.ensureActive()
        // No revoke is needed here because the lease was already revoked above.
        if (!session()) error("RTC login session changed")
        val body = RtcControlWire.bodyFields(binding) + ("reason" to reason) +
            (endCause?.let { mapOf("endCause" to it) } ?: emptyMap()) +
            if (mediaReadyAtEnd) mapOf("mediaReadyAtEnd" to true) else emptyMap()
        val reply = transport.send(
            "rtc/calls/${binding.callId}/end", body,
        )
        ensureSession()
        validatePermission(reply)
        // The only normal return is a validated reply with ended true; any other reply throws, and
        // the lease stays revoked.
        if (reply["ended"] == true) { storeSnapshot(reply); return }
        error("RTC end not committed")
    }

    /**
     * 加入媒体房间；只有身份、房间与有效期全部校验通过的响应才会生成媒体入房参数。
     */
    suspend fun join(
        view: RtcCallView,
        context: RtcKeyContext,
        ownUid: Long,
        elapsedRealtime: () -> Long,
        preconnect: Boolean = false,
    ): RtcMediaJoin {
        // LiveKit直接拼接身份，TRTC身份由授权类派生
        fun participantIdentity(caller: Boolean): String {
            // LiveKit identities are built from the context's number, hex id and timestamp for
            // that side; TRTC identities are derived by RtcTrtcJoinGrant from the same values plus
            // the callId.
            if (view.tag == "LIVEKIT") {
                return "rtc:${context.peerNumber(caller)}:" +
                    "${context.peerIdHex(caller)}:${context.peerTimestamp(caller)}"
            }
            return RtcTrtcJoinGrant.deriveRoomId(
                binding.callId, context.peerNumber(caller), context.peerIdHex(caller),
                context.peerTimestamp(caller),
            )
        }

        // View and key context must both belong to this binding and recordId and agree on call
        // kind, media kind and sdkAppId.
        require(view.owner == binding && view.recordId == recordId &&
            context.callId == binding.callId && context.roomName == binding.roomName &&
            context.recordId == recordId && context.callKind == view.callKind &&
            context.mediaKind == view.mediaKind && context.sdkAppId == view.sdkAppId)
        require(context.peerNumber(true) == view.callerUid &&
            context.peerNumber(false) == view.calleeUid)
        require(view.tag in setOf("LIVEKIT", "TRTC") && (!preconnect || view.tag == "LIVEKIT"))
        // The local side is the caller exactly when ownUid equals callerUid; that side's entry in
        // the context must then carry this endpointId and epoch.
        val caller = ownUid == view.callerUid
        require(ownUid == context.peerNumber(caller) &&
            context.peerIdHex(caller) == binding.endpointId &&
            context.peerTimestamp(caller) == binding.epoch)
        // Taken before the lease and the network call, so the whole round trip counts against the
        // ticket's lifetime.
        val sent = elapsedRealtime()
        val request = acquireOperationLease()
        try {
            ensureSession()
            val body = RtcControlWire.bodyFields(binding) +
                if (preconnect) mapOf("preconnect" to true) else emptyMap()
            val reply = transport.send("rtc/calls/${binding.callId}/join", body)
            ensureSession()
            // The reply must have exactly these five keys, no more and no fewer.
            check(reply.keys == setOf("protocolVersion", "callId", "recordId", "permission", "media") &&
                RtcControlWire.longField(reply, "protocolVersion") == 1L &&
                reply["callId"] == binding.callId &&
                RtcControlWire.longField(reply, "recordId") == recordId) { "RTC join response mismatch" }
            val permission = reply["permission"].asStringKeyMap()
            validatePermission(permission)
            // The join permission may confirm an earlier sequence but never one above this
            // request.
            check(RtcControlWire.longField(permission, "acceptedSequence") <= request.sequence) {
                "RTC join sequence mismatch"
            }
            check(permission["ended"] == false && permission["state"] != "INVITED") {
                "RTC join no longer allowed"
            }
            // The media map must contain exactly the provider's fields, plus preconnect only when
            // preconnect was requested.
            val media = reply["media"].asStringKeyMap()
            val mediaFields = if (view.tag == "LIVEKIT") {
                setOf(
                    "signalUrl", "roomName", "roomSid",
                    "participantIdentity", "peerIdentity",
                    "contextHash", "expiresAtMillis", "token",
                )
            } else {
                setOf(
                    "protocolVersion", "mediaProvider", "sdkAppId", "roomName",
                    "participantIdentity", "peerIdentity", "contextHash",
                    "expiresAtMillis", "userSig", "privateMapKey",
                )
            }
            check(media.keys == mediaFields + if (preconnect) setOf("preconnect") else emptySet())
            check(!preconnect || media["preconnect"] == true) { "RTC restricted ticket required" }
            check(media["roomName"] == binding.roomName &&
                media["contextHash"] == context.contextHash &&
                media["participantIdentity"] == participantIdentity(caller) &&
                media["peerIdentity"] == participantIdentity(!caller)) { "RTC join media binding mismatch" }
            // 票据有效期按服务端时间差计算，再折算到本机单调时钟
            val mediaExpiresIn = RtcControlWire.longField(media, "expiresAtMillis") -
                RtcControlWire.longField(permission, "serverTimeMillis")
            // Example: expiresAtMillis 1_000_020_000 and serverTimeMillis 1_000_000_000 give
            // 20_000 ms, which is within 1..30_000; the ticket must also end no later than the
            // connection permit.
            check(mediaExpiresIn in 1L..30_000L &&
                RtcControlWire.longField(media, "expiresAtMillis") <=
                RtcControlWire.longField(permission, "connectionPermitUntilMillis"))
            // Keeps sent + mediaExpiresIn from overflowing.
            check(sent >= 0L && sent <= Long.MAX_VALUE - mediaExpiresIn)
            val mediaExpiresAt = sent + mediaExpiresIn
            val localElapsed = elapsedRealtime()
            // Example: sent 5_000 gives mediaExpiresAt 25_000; a local reading of 26_000 fails,
            // and so does a reading below sent.
            if (sent > localElapsed || localElapsed >= mediaExpiresAt) {
                error("RTC join ticket expired in transit")
            }
            // LiveKit uses signalUrl, token and roomSid; a missing or non-string value throws
            // IllegalStateException and so revokes the lease.
            val join = if (view.tag == "LIVEKIT") {
                val roomSid = media["roomSid"] as? String ?: error("RTC room SID missing")
                val signalUrl = media["signalUrl"] as? String ?: error("RTC signal URL missing")
                val token = media["token"] as? String ?: error("RTC join token missing")
                RtcMediaJoin(
                    binding, signalUrl, token,
                    participantIdentity(caller),
                    participantIdentity(!caller), view.mediaType == 3,
                    RtcMediaJoin.Quality.valueOf(view.qualityName),
                    roomSid, mediaExpiresAt, preconnect,
                )
            } else {
                // For TRTC the media map must also name provider TRTC with protocolVersion 1 and
                // the view's sdkAppId.
                check(RtcControlWire.longField(media, "protocolVersion") == 1L &&
                    media["mediaProvider"] == "TRTC" && view.mediaKind == "trtc" &&
                    RtcControlWire.longField(media, "sdkAppId") == view.sdkAppId)
                val grant = RtcTrtcJoinGrant(
                    binding, view.sdkAppId,
                    participantIdentity(caller),
                    participantIdentity(!caller), context.contextHash,
                    media["userSig"] as? String ?: error("RTC TRTC signature missing"),
                    media["privateMapKey"] as? String ?: error("RTC TRTC room permission missing"),
                )
                // The URL and token are empty for TRTC; its credentials travel in tencentGrant.
                RtcMediaJoin(
                    binding, "", "",
                    participantIdentity(caller),
                    participantIdentity(!caller), view.mediaType == 3,
                    RtcMediaJoin.Quality.valueOf(view.qualityName),
                    expiresAtMillis = mediaExpiresAt, tencentGrant = grant,
                )
            }
            // The permission is applied only after the join is built; if it is revoked or leaves
            // no time, the join is closed and the thrown error revokes the lease in the catch
            // below.
            if (applyPermission(request, permission) == RtcMediaLease.Result.REVOKED ||
                leaseMediator.remainingMillis() <= 0L
            ) {
                join.close()
                error("RTC join permission expired")
            }
            return join
        } catch (error: RtcException) {
            if (error.code != 503 && error.code != 429) {
                leaseMediator.revoke()
            }
            throw error
        } catch (error: IllegalArgumentException) {
            leaseMediator.revoke(); throw error
        } catch (error: IllegalStateException) {
            leaseMediator.revoke(); throw error
        } finally {
            synchronized(this) { inFlight = false }
        }
    }

    /** 只接受版本前进且与当前通话绑定一致的permission状态 */
    @Synchronized
    fun syncView(view: RtcCallView): RtcMediaLease.Result =
        applyView(view, initialFromCaller = false)

    /** 仅接受主叫身份、仍处于CONNECTING的首个视图 */
    @Synchronized
    fun initialView(
        view: RtcCallView,
        callerId: Long,
    ): RtcMediaLease.Result {
        // Allowed only for the caller's CONNECTING view and only while no grant is awaited.
        if (callerId != view.callerUid || view.state != "CONNECTING" || awaitingGrant) throw IllegalStateException(
            "RTC initial view requires the accepted caller",
        )
        return applyView(view, initialFromCaller = true)
    }

    private fun applyView(
        view: RtcCallView,
        initialFromCaller: Boolean,
    ): RtcMediaLease.Result {
        // Until a snapshot exists, only initialView can apply a view; syncView returns STALE.
        if (ended || (snapshot == null && !initialFromCaller)) return RtcMediaLease.Result.STALE
        val permission = view.permission ?: return RtcMediaLease.Result.STALE
        try {
            // A failed check throws IllegalStateException, which revokes the lease in the catch
            // below.
            check(session() && view.owner == binding && view.recordId == recordId && !view.invalidated)
            validatePermission(permission)
            check(RtcControlWire.longField(permission, "stateVersion") == view.stateVersion &&
                permission["state"] == view.state)
            // 视图不能确认尚未发出的请求序列
            if (RtcControlWire.longField(permission, "acceptedSequence") > sequence) {
                throw IllegalStateException("RTC view sequence mismatch")
            }
            // Example: with snapshot version 5, a view with version 5 or lower is STALE and
            // changes nothing.
            if (view.stateVersion <= (snapshot?.version ?: 0L)) {
                return RtcMediaLease.Result.STALE
            }
            // While a grant is awaited, a view still pending a local permit reports WAITING
            // without touching the mediator.
            if (awaitingGrant && view.pendingLocalPermit) {
                return RtcMediaLease.Result.WAITING
            }
            // For the first view of a call that has not ended, both deadlines must be grantable
            // for the view's ticket; if either is not, the result is STALE and the lease is left
            // as it is.
            if (snapshot == null && permission["ended"] != true) {
                val serverTime = RtcControlWire.longField(permission, "serverTimeMillis")
                if (!leaseMediator.canGrant(
                        view.leaseTicket, serverTime,
                        RtcControlWire.longField(permission, "connectionPermitUntilMillis"))
                    || !leaseMediator.canGrant(
                        view.leaseTicket, serverTime,
                        RtcControlWire.longField(permission, "capturePermitUntilMillis"))
                ) return RtcMediaLease.Result.STALE
            }
            val result = leaseMediator.applyUpdate(
                view.leaseTicket,
                binding,
                view.stateVersion,
                RtcControlWire.longField(permission, "serverTimeMillis"),
                RtcControlWire.longField(permission, "connectionPermitUntilMillis"),
                RtcControlWire.longField(permission, "capturePermitUntilMillis"),
            )
            // APPLIED clears awaitingGrant and stores the snapshot, so its version becomes the
            // floor for later views.
            if (result == RtcMediaLease.Result.APPLIED) {
                awaitingGrant = false
                storeSnapshot(permission)
                return result
            }
            // A revocation by an ended permission also marks the call ended, and later views then
            // return STALE.
            if (result == RtcMediaLease.Result.REVOKED && permission["ended"] == true) {
                ended = true
                storeSnapshot(permission)
            }
            return result
        } catch (error: IllegalArgumentException) {
            leaseMediator.revoke(); throw error
        } catch (error: IllegalStateException) {
            leaseMediator.revoke(); throw error
        }
    }

    /** 字段集合、呼叫绑定、时间窗口和终态必须与服务端permission严格一致 */
    private fun validatePermission(permission: Map<String, Any?>) {
        // Exactly these seventeen keys are allowed; an extra or missing key fails.
        check(permission.keys == setOf(
            "protocolVersion", "callId", "recordId", "roomName", "endpointId", "epoch",
            "stateVersion", "serverTimeMillis", "state", "ended", "endReason",
            "acceptedSequence", "heartbeatSeconds", "connectionPermitUntilMillis",
            "capturePermitUntilMillis", "effectiveDurationMillis", "paidMinutes",
        )) { "RTC permission response fields invalid" }
        check(RtcControlWire.longField(permission, "protocolVersion") == 1L &&
            permission["callId"] == binding.callId &&
            permission["roomName"] == binding.roomName &&
            permission["endpointId"] == binding.endpointId &&
            RtcControlWire.longField(permission, "epoch") == binding.epoch) { "RTC permission binding mismatch" }
        // recordId must match, version and server time must be positive, and heartbeatSeconds must
        // be 3 to 10.
        check(RtcControlWire.longField(permission, "recordId") == recordId &&
            RtcControlWire.longField(permission, "stateVersion") > 0L &&
            RtcControlWire.longField(permission, "serverTimeMillis") > 0L &&
            RtcControlWire.longField(permission, "heartbeatSeconds") in 3L..10L) { "RTC permission metadata invalid" }
        val connection = RtcControlWire.longField(permission, "connectionPermitUntilMillis")
        val capture = RtcControlWire.longField(permission, "capturePermitUntilMillis")
        // The capture permit may never outlast the connection permit.
        check(capture <= connection) { "RTC capture permission exceeds connection" }
        // 仅校验字段类型
        RtcControlWire.longField(permission, "effectiveDurationMillis")
        RtcControlWire.longField(permission, "paidMinutes")
        val state = permission["state"]
        // The ended flag must be true exactly when state is ENDED.
        check(state in setOf(
            "INVITED", "CONNECTING", "READY", "ACTIVE", "SUSPENDED", "PAYMENT_REQUIRED", "ENDED",
        ) && permission["ended"] == (state == "ENDED")) { "RTC terminal state mismatch" }
        // A terminal permission has both permits at zero and a string endReason; a live one has a
        // null endReason.
        if (state == "ENDED") {
            check(connection == 0L && capture == 0L &&
                permission["endReason"] is String) { "RTC terminal permission invalid" }
        } else {
            check(permission["endReason"] == null) { "RTC terminal permission invalid" }
        }
    }

    private fun storeSnapshot(permission: Map<String, Any?>) {
        // The cast holds because every caller passes a map that validatePermission accepted, where
        // state is one of the listed strings.
        snapshot = Permission(
            state = permission["state"] as String,
            version = RtcControlWire.longField(permission, "stateVersion"),
            effectiveDurationMillis = RtcControlWire.longField(permission, "effectiveDurationMillis"),
            paidMinutes = RtcControlWire.longField(permission, "paidMinutes"),
        )
    }

    /** 控制面JSON对象的键必须全部为字符串 */
    @Suppress("UNCHECKED_CAST")
    private fun Any?.asStringKeyMap(): Map<String, Any?> {
        // A non-map value or any non-string key throws IllegalArgumentException, which the
        // callers' catch blocks turn into a lease revocation.
        require(this is Map<*, *> && keys.all { it is String })
        return this as Map<String, Any?>
    }
}
