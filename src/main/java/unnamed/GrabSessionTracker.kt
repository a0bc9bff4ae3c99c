package unnamed

import com.torletor.lib_http.bean.VideoChatListBean

/**
 * The grab sessions of accepted speed-dating matches (HomeViewModule.videoChatMatchAccept): one
 * open session per match event, so an event is never accepted twice at once. finish() checks the
 * server's answer against the session and keeps until when, on the elapsed clock, the grab holds.
 */
object GrabSessionTracker {
    class Session(
        val uid: String,
        val token: String,
        val deviceId: String,
        val eventId: String,
        val messageId: String,
        val fromUid: String,
        val callType: Int,
        val extras: Map<String, Any?>,
    ) {
        @Volatile
        var acceptedUntilElapsed = 0L
            internal set
    }

    private val open = HashMap<String, Session>()

    @Synchronized
    fun start(
        uid: String, token: String, deviceId: String, eventId: String, messageId: String,
        fromUid: String, callType: Int, extras: Map<String, Any?>,
    ): Session {
        require(uid.isNotBlank() && token.isNotBlank() && deviceId.isNotBlank() && eventId.isNotBlank())
        check(eventId !in open) { "grab already open for $eventId" }
        return Session(uid, token, deviceId, eventId, messageId, fromUid, callType, extras).also { open[eventId] = it }
    }

    @Synchronized
    fun cancel(session: Session) {
        if (open[session.eventId] === session) open.remove(session.eventId)
    }

    /** Throws when the answer is for another event, source, owner or device. */
    @Synchronized
    fun finish(session: Session, result: VideoChatListBean.GrabAcceptResult, requestStartedAt: Long) {
        check(open[session.eventId] === session)
        check(
            result.eventId == session.eventId && result.sourceId == session.messageId &&
                result.ownerUid.toString() == session.uid && result.deviceId == session.deviceId
        )
        session.acceptedUntilElapsed = requestStartedAt + (result.acceptedUntilMillis - result.serverTimeMillis)
        open.remove(session.eventId)
    }
}
