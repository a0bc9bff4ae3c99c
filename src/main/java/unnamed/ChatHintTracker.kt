package unnamed

/**
 * Counts the self-IM chat hints (stanza ids "self:..." from the server) since the connection last
 * changed; the connection manager resets it on each hint and on each retire, the pin controller
 * when it clears its hints.
 */
object ChatHintTracker {
    @Volatile
    var generation = 0L
        private set

    fun reset() {
        generation++
    }

    fun clearHints() {
        generation++
    }
}
