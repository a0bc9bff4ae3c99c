package unnamed

/**
 * Keeps replies about a peer (profile, ban state) from landing after they went stale. Each load
 * takes a ticket that records the peer, the signed-in user and token, and a generation number;
 * a newer ticket, refresh() or reset() moves the generation on, so the older replies no longer
 * count, and so does a logout or account switch (another user id or token).
 */
class PeerBanRefresher {
    data class Ticket(val generation: Int, val peerUid: String?, val selfUid: String?, val token: String?)

    /** The ban state of the peer, with the ticket of the load that found it. */
    data class Status(val ticket: Ticket, val banned: Boolean)

    /** The same for the chat screen. */
    data class PeerBanStatus(val ticket: Ticket, val banned: Boolean)

    @Volatile
    private var generation = 0

    @Synchronized
    fun createTicket(peerUid: String?, selfUid: String?, token: String?): Ticket {
        generation++
        return Ticket(generation, peerUid, selfUid, token)
    }

    fun acquire(peerUid: String?, selfUid: String?, token: String?): Ticket = createTicket(peerUid, selfUid, token)

    fun isCurrent(ticket: Ticket, selfUid: String?, token: String?): Boolean =
        ticket.generation == generation && ticket.selfUid == selfUid && ticket.token == token

    fun check(ticket: Ticket, selfUid: String?, token: String?): Boolean = isCurrent(ticket, selfUid, token)

    @Synchronized
    fun refresh() {
        generation++
    }

    fun reset() = refresh()
}
