package unnamed

import com.torletor.lib_http.bean.VideoChatListBean

/** One grab of a match event in progress: the session that GrabSessionTracker keeps for it. */
typealias GrabTicket = GrabSessionTracker.Session

/**
 * The grabs taken from the grab list (MessageChildViewModule.videoChatGrabAccept), kept by
 * GrabSessionTracker: one open grab per event. A grab left open (its request failed on the
 * network) holds its event only until its deadline on the elapsed clock.
 */
object GrabTickets {
    private val deadlines = HashMap<GrabTicket, Long>()

    @Synchronized
    fun begin(
        uid: String, token: String, deviceId: String, sourceId: String, eventId: String,
        fromUid: String, callType: Int, deadlineElapsed: Long,
    ): GrabTicket {
        val now = android.os.SystemClock.elapsedRealtime()
        check(deadlineElapsed > now) { "grab already ended" }
        deadlines.entries.removeAll { (ticket, deadline) ->
            (deadline <= now).also { expired -> if (expired) GrabSessionTracker.cancel(ticket) }
        }
        return GrabSessionTracker.start(uid, token, deviceId, eventId, sourceId, fromUid, callType, emptyMap())
            .also { deadlines[it] = deadlineElapsed }
    }

    @Synchronized
    fun release(ticket: GrabTicket) {
        deadlines.remove(ticket)
        GrabSessionTracker.cancel(ticket)
    }

    /** Throws when the answer is for another event, source, owner or device. */
    @Synchronized
    fun confirm(ticket: GrabTicket, result: VideoChatListBean.GrabAcceptResult, requestStartedAt: Long) {
        GrabSessionTracker.finish(ticket, result, requestStartedAt)
        deadlines.remove(ticket)
    }
}
