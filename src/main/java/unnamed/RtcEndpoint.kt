package unnamed

/** This device's prepared RTC endpoint (RtcPublicCallClient.prepare); requests carry its id and epoch until expiresAt. */
data class RtcEndpoint(val uid: Long, val endpointId: String, val epoch: Long, val expiresAt: Long) {
    fun authFields(): Map<String, Any?> = mapOf("endpointId" to endpointId, "epoch" to epoch)
}
