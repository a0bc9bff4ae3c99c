/*
 * Polls a Transport for the pending call signals of one endpoint and acknowledges them, rejecting
 * any malformed reply. Both calls check enabledCheck before sending and again after the reply, so
 * disabling the client mid-request throws IllegalStateException instead of returning data.
 * verifySignal ties each signal to this client's endpointId and epoch.
 */
package unnamed

class RtcCallSignalClient(
    val endpointId: String,
    val epoch: Long,
    val transport: Transport,
    val enabledCheck: Function0<Boolean>
) {

    init {
        // Needs exactly 32 lowercase hex characters, so uppercase fails.
        require(Regex("[a-f0-9]{32}").matches(endpointId))
        // Accepts 1 up to 2^53 − 1.
        require(epoch in 1L..<(1L shl 53))
    }

    val requestParams: Map<String, Any?> get() = mapOf("endpointId" to endpointId, "epoch" to epoch)

    suspend fun pending(): List<TaskRunner> {
        check(enabledCheck.invoke())

        val response = transport.send("rtc/calls/signals/pending", requestParams)

        check(enabledCheck.invoke())

        // The reply must hold exactly one key, "events", so any extra key fails.
        require(response.keys == setOf("events"))
        val eventsObj = response["events"]
        if (eventsObj !is List<*>) {
            error("RTC hints missing")
        }
        // A batch of 33 signals throws.
        require(eventsObj.size <= 32)

        val signals = eventsObj.map { item ->
            require(item is Map<*, *>)
            require(item.keys.all { it is String })
            @Suppress("UNCHECKED_CAST")
            TaskRunner.fromMap(item as Map<String, Any?>).also { verifySignal(it) }
        }

        // Signal ids must be unique within one batch
        val signalIds = signals.map { it.signalId }
        // For example, ids [a, b, a] give a set of 2 against 3 signals, so the whole batch is
        // rejected.
        require(signalIds.toSet().size == signals.size)

        return signals
    }

    suspend fun acknowledge(signal: TaskRunner) {
        check(enabledCheck.invoke())
        verifySignal(signal)

        val response = transport.send(
            "rtc/calls/signals/${signal.signalId}/ack",
            requestParams + ("stateVersion" to signal.stateVersion)
        )

        check(enabledCheck.invoke())
        // A reply of acknowledged=false, or one with any extra key, throws.
        require(response == mapOf("acknowledged" to true))
    }

    fun verifySignal(signal: TaskRunner) {
        require(signal.endpointId == endpointId)
        require(signal.epoch == epoch)
    }
}
