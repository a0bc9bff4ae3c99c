package unnamed

import com.torletor.lib_rtc.RtcCallView

/**
 * Lets one incoming RTC invitation at a time be presented (SelfRtcIncomingCalls). open picks,
 * among the owner's invited, unanswered entries on the endpoint that are active now, the one that
 * expires first (ties by call id) and holds it in a ticket until end. An invitation whose ticket
 * ended without retry is not offered again.
 */
class InvitationGate(private val clock: () -> Long) {
    class Invitation(private val route: Options2) {
        fun id(): String = route.callId
        fun endpoint(): String = route.endpointId
    }

    class Session(val view: RtcCallView) {
        fun invitation(): Invitation = Invitation(view.owner)
        fun expiresAt(): Long = view.end
    }

    class Ticket(val owner: Any, private val session: Session) {
        fun session(): Session = session
    }

    private var active: Ticket? = null
    private val closed = HashSet<String>()

    @Synchronized
    fun open(owner: Any, uid: Long, endpoint: String, entries: List<RtcCallView>): Ticket? {
        if (active != null) return null
        val now = clock()
        val view = entries
            .filter { offered(it, uid, endpoint, now) && it.owner.callId !in closed }
            .minWithOrNull(compareBy<RtcCallView> { it.end }.thenBy { it.owner.callId })
            ?: return null
        return Ticket(owner, Session(view)).also { active = it }
    }

    /** True when the ticket is still the open one, of this owner, and every target is its invitation. */
    @Synchronized
    fun confirm(ticket: Ticket, owner: Any, targets: List<RtcCallView>): Boolean {
        val id = ticket.session().invitation().id()
        return active === ticket && ticket.owner === owner && targets.isNotEmpty() &&
            targets.all { it.owner.callId == id }
    }

    /** True when the owner moved or the ticket's invitation is no longer offered unchanged in entries. */
    @Synchronized
    fun changed(ticket: Ticket, owner: Any, entries: List<RtcCallView>): Boolean {
        if (active !== ticket || ticket.owner !== owner) return true
        val view = ticket.session().view
        val now = clock()
        return entries.none {
            it.isSameAs(view) && offered(it, view.sequence, view.owner.endpointId, now)
        }
    }

    @Synchronized
    @JvmOverloads
    fun end(ticket: Ticket, retry: Boolean, changed: Boolean = false) {
        if (active !== ticket) return
        active = null
        if (!retry && !changed) closed.add(ticket.session().invitation().id())
    }

    private fun offered(view: RtcCallView, uid: Long, endpoint: String, now: Long) =
        view.sequence == uid && view.owner.endpointId == endpoint && view.sessionName == "INVITED" &&
            !view.isEnabled && view.isActiveAt(now)
}
