package unnamed

/** A match round that MatchInboxManager.cancelRound exits: its request fields and its owner. */
interface MatchRound {
    fun fields(): Map<String, Any?>

    fun isOwnedBy(userId: String, token: String): Boolean
}
