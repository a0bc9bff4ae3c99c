package unnamed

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
}
