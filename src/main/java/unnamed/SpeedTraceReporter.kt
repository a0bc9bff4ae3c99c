package unnamed

/**
 * Trace of one speed-match call (SpeedDatActivity's invite, the call screen's answer): each step
 * is tracked as a "speed_trace" event with the match's trace id, the peer, the call type and an
 * optional detail such as an error message.
 */
object SpeedTraceReporter {
    @JvmStatic
    fun report(traceId: String, event: String, uid: String, callType: Int, extra: String?) {
        Analytics.track(
            "speed_trace",
            linkedMapOf(
                "speedTraceId" to traceId,
                "event" to event,
                "uid" to uid,
                "callType" to callType,
                "extra" to extra.orEmpty()
            )
        )
    }
}
