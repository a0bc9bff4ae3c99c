package unnamed

import kotlin.math.max
import kotlin.math.min

/**
 * A speed-dating grab grant as seen by one session (uid, token, verified device): the list
 * response carries it, the accept request sends it back (toMap), and it holds, on the elapsed
 * clock, until the grant expires or, once accepted, until the server's accepted-until time.
 * The constructor throws on a grant that is not for this session or is already expired.
 */
class GrabBinding(
    private val uid: String,
    private val token: String,
    private val deviceId: String?,
    val kind: String,
    val eventId: String,
    val sourceId: String,
    val sourceStartSeconds: Long,
    val actorUid: Long,
    val ownerUid: Long,
    val grantDeviceId: String,
    val callType: Int,
    createdAtMillis: Long,
    expiresAtMillis: Long,
    serverTimeMillis: Long,
    responseHttpElapsedMillis: Long,
    firstObservedElapsedRealtime: Long,
) {
    /** Server times count from when the request was sent, and never beyond the grant's own lifetime since first seen. */
    private val expiresAtElapsed: Long = min(
        responseHttpElapsedMillis + (expiresAtMillis - serverTimeMillis),
        firstObservedElapsedRealtime + (expiresAtMillis - createdAtMillis)
    )

    @Volatile
    private var acceptedUntilElapsed = 0L

    init {
        require(uid.isNotBlank() && token.isNotBlank() && !deviceId.isNullOrBlank())
        require(eventId.isNotBlank() && sourceId.isNotBlank() && actorUid > 0)
        require(ownerUid.toString() == uid && grantDeviceId == deviceId)
        require(expiresAtMillis > serverTimeMillis && expiresAtMillis > createdAtMillis)
    }

    private fun deadline(): Long = if (acceptedUntilElapsed > 0) acceptedUntilElapsed else expiresAtElapsed

    fun isActive(uid: String?, token: String?, deviceId: String?, nowElapsed: Long): Boolean =
        uid == this.uid && token == this.token && deviceId == this.deviceId && nowElapsed < deadline()

    fun matches(fromUid: String?, callType: Int, sourceId: String?, deviceId: String?): Boolean =
        fromUid == actorUid.toString() && callType == this.callType &&
            sourceId == this.sourceId && deviceId == grantDeviceId

    fun remainingMillis(nowElapsed: Long): Long = max(0L, deadline() - nowElapsed)

    /** The grant fields that the accept request sends back. */
    fun toMap(): Map<String, Any> = mapOf(
        "kind" to kind,
        "eventId" to eventId,
        "sourceId" to sourceId,
        "sourceStartSeconds" to sourceStartSeconds,
        "deviceId" to grantDeviceId
    )

    /** Throws when the accept answer is for another event, source, device or owner, or already ran out. */
    fun markAccepted(
        eventId: String,
        sourceId: String,
        deviceId: String,
        ownerUid: Long,
        acceptedUntilMillis: Long,
        serverTimeMillis: Long,
        requestSentElapsed: Long,
        nowElapsed: Long
    ) {
        check(eventId == this.eventId && sourceId == this.sourceId && deviceId == grantDeviceId && ownerUid == this.ownerUid)
        val until = requestSentElapsed + (acceptedUntilMillis - serverTimeMillis)
        check(until > nowElapsed)
        acceptedUntilElapsed = until
    }
}
