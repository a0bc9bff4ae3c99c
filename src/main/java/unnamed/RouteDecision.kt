package unnamed

/** The server's choice of media provider for a call (rtc/calls/route). */
data class RouteDecision(val provider: String, val policyVersion: Long, val reason: String)
