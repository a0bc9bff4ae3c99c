package unnamed

/**
 * The media room of one RTC call as the server hands it out (RtcPublicCallClient.parseCall): the
 * call id, the room name and the endpoint and epoch that fetched it. The call id is the key the
 * call's session log is written under.
 */
data class Options2(val callId: String, val roomName: String, val endpointId: String, val epoch: Long) {
    val sessionKey: String get() = callId
    val endpoint: String get() = endpointId
    val name: String get() = callId
}

typealias RoomRoute = Options2
