package unnamed

/** The match behind a matched RTC call: its source and the accepted and decision event ids (RtcPublicCallClient). */
data class CallConfig(val sourceId: String, val acceptedEventId: String, val decisionEventId: String)

typealias CallMatch = CallConfig
