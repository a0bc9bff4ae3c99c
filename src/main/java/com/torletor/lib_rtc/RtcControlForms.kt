package com.torletor.lib_rtc

import kotlinx.coroutines.withTimeout
import unnamed.Options2

/*
 * The forms in which RtcCallControlClient reads the call's view, its key context, its media lease
 * and its media join, pointed at the members that hold them (RtcPublicCallClient.parseCall names
 * each view field; the key context's fields follow its own order: call id, record id, room,
 * TRTC app id, media kind, call kind).
 */

internal val RtcCallView.recordId: Long get() = callId
internal val RtcCallView.callerUid: Long get() = revision
internal val RtcCallView.calleeUid: Long get() = sequence
internal val RtcCallView.state: String get() = sessionName
internal val RtcCallView.stateVersion: Long get() = expiresAt
internal val RtcCallView.permission: Map<String, Any?>? get() = extras
internal val RtcCallView.mediaType: Int get() = kind
internal val RtcCallView.callKind: Long get() = kind.toLong()
internal val RtcCallView.mediaKind: String get() = tag.lowercase()
internal val RtcCallView.qualityName: String get() = label
internal val RtcCallView.connectTimeoutSeconds: Int get() = width
/** The local time the view was observed at, which the media lease measures its permits from. */
internal val RtcCallView.leaseTicket: Long get() = start
/** Answered on another device. */
internal val RtcCallView.invalidated: Boolean get() = enabled
/** The callee waits for the caller before any permit is issued. */
internal val RtcCallView.pendingLocalPermit: Boolean get() = secure
/** A view carries no TRTC app id, so a TRTC join's media never matches it here. */
internal val RtcCallView.sdkAppId: Long get() = 0L

internal val RtcKeyContext.callId: String get() = localId
internal val RtcKeyContext.recordId: Long get() = generation
internal val RtcKeyContext.roomName: String get() = selfRtcId
internal val RtcKeyContext.sdkAppId: Long get() = revision
internal val RtcKeyContext.mediaKind: String get() = slug
internal val RtcKeyContext.callKind: Long get() = epoch
internal fun RtcKeyContext.peerNumber(caller: Boolean): Long = getPeerNumber(caller)
internal fun RtcKeyContext.peerIdHex(caller: Boolean): String = getPeerIdHex(caller)
internal fun RtcKeyContext.peerTimestamp(caller: Boolean): Long = getPeerTimestamp(caller)

internal val RtcMediaLease.binding: Options2 get() = owner
/** Records a pending answer (its state version and server time) before the first grant. */
internal fun RtcMediaLease.applyPending(grant: RtcMediaLease.Grant, stateVersion: Long, serverTime: Long): RtcMediaLease.Result =
    confirm(grant, stateVersion, serverTime)
internal fun RtcMediaLease.remainingMillis(): Long = remainingLeaseMs()

/** A media join as the control client builds it: a LiveKit room SID as the room tag, or a TRTC grant. */
internal fun RtcMediaJoin(
    connection: Options2, url: String, joinToken: String, userId: String, roomId: String, secure: Boolean,
    quality: RtcMediaJoin.Quality, roomSid: String? = null, expiresAtMillis: Long, preconnect: Boolean = false,
    tencentGrant: AutoCloseable? = null,
): RtcMediaJoin = RtcMediaJoin(
    connection, url, joinToken, userId, roomId, secure, quality, roomSid, expiresAtMillis, preconnect, tencentGrant as RtcTrtcJoinGrant?, 0, null,
)

/** The media gateway's lease requests: the answer acquires the call's first lease, a heartbeat renews it. */
internal suspend fun RtcCallControlClient.acquireLease(): RtcMediaLease.Result = accept()
internal suspend fun RtcCallControlClient.renewLease(): RtcMediaLease.Result = heartbeat()

/** An answered call as its media join needs it: its view and this side's uid. */
internal class RtcAcceptedCall(val view: RtcCallView, val ownUid: Long)

/** The key context a media join is checked against. */
internal typealias RtcJoinContext = RtcKeyContext

/** The media join of an accepted call, given up after the call's connect timeout (JoinMediaCoroutine). */
internal suspend fun RtcCallControlClient.joinMedia(
    accepted: RtcAcceptedCall, context: RtcJoinContext, timeoutMillis: Long, clock: () -> Long, parallel: Boolean,
): RtcMediaJoin = withTimeout(timeoutMillis) { join(accepted.view, context, accepted.ownUid, clock, parallel) }
