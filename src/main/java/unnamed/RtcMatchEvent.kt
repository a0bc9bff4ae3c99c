package unnamed

import java.util.UUID

/**
 * One delivery of a match event from the self-IM match inbox (MatchInboxManager): the parsed event
 * with the batch it came in and the elapsed-clock times of its request.
 */
class RtcMatchEvent(
    val batch: MatchControlParser.EventBatch,
    val event: MatchControlParser.EventRecord,
    val responseStartedAt: Long,
    val responseReceivedAt: Long,
    private val ownerActive: () -> Boolean,
    private val now: () -> Long,
) {
    /**
     * Elapsed-clock time at which the delivery falls due: the event's remaining server lifetime
     * counted from when the request was sent, so a slow response never stretches it.
     */
    val receivedAt: Long = responseStartedAt + (event.expiresAtMillis - batch.serverTimeMillis)

    @Volatile
    private var cancelled = false

    /** Not cancelled, not yet due, and its owner still signed in and in the foreground. */
    val isActive: Boolean
        get() = !cancelled && now() < receivedAt && ownerActive()

    fun cancel() {
        cancelled = true
    }

    /** The event as the host screens read it: its ids, its kind and the other user's command. */
    class Message(
        val eventId: String,
        val messageId: String,
        val type: String,
        val caller: MatchControlParser.ActionPayload,
    ) {
        val content: MatchControlParser.ActionPayload get() = caller
    }

    val message = Message(event.eventId, event.sourceId, event.kind, event.content)

    /** Id of the outgoing call request that accepting this delivery registers; one per delivery. */
    @JvmField
    val requestId: String = UUID.randomUUID().toString().replace("-", "")

    /** The verified self-IM device the event was delivered to. */
    val deviceId: String get() = batch.deviceId

    /** The command's optional fields, handed on with an accept. */
    val extras: Map<String, Any?>
        get() = mapOf(
            "speedTraceId" to event.content.speedTraceId,
            "benefitType" to event.content.benefitType,
            "pcAnswerOnly" to event.content.pcAnswerOnly,
        )

    /** Still deliverable: not cancelled, not due, its owner active. */
    fun isValid(): Boolean = isActive

    /** Not cancelled and its owner still signed in and in the foreground (due or not). */
    fun isCurrent(): Boolean = !cancelled && ownerActive()

    /** What an answer to this event tells the server: which event, and on which device. */
    fun requestParams(): Map<String, Any> = mapOf("eventId" to event.eventId, "deviceId" to batch.deviceId)
}
