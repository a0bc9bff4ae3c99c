package unnamed

/**
 * One pending RTC call signal of rtc/calls/signals/pending (RtcCallSignalClient), as the server
 * sends it; posted with its user id in a DelayedTask.
 */
class TaskRunner(
    val signalId: String,
    val endpointId: String,
    val epoch: Long,
    val targetDeviceId: String,
    val sequence: Long,
    val stateVersion: Long,
) {
    companion object {
        /** Every field is required with its type; anything else throws IllegalArgumentException. */
        @JvmStatic
        fun fromMap(map: Map<String, Any?>): TaskRunner {
            fun text(key: String) = requireNotNull(map[key] as? String).also { require(it.isNotBlank()) }
            fun number(key: String): Long {
                val value = requireNotNull(map[key] as? Number)
                require(value.toDouble() == value.toLong().toDouble())
                return value.toLong()
            }
            return TaskRunner(
                text("signalId"),
                text("endpointId"),
                number("epoch"),
                text("targetDeviceId"),
                number("sequence"),
                number("stateVersion"),
            )
        }
    }
}
