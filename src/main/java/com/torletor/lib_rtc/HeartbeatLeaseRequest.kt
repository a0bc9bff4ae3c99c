package com.torletor.lib_rtc

/**
 * Asks the controller's signaling for a lease; any thrown error reaches the caller.
 */
internal suspend fun HeartbeatLeaseRequest(controller: RtcCallSessionController): RtcMediaLease.Result {
    // The lease request is the control client's heartbeat (its renewLease).
    val signaling = controller.mediaGateway()
    return signaling.renewLease()
}
