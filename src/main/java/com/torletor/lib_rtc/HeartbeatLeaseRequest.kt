package com.torletor.lib_rtc

/**
 * Asks the controller's signaling for a lease; any thrown error reaches the caller.
 */
internal suspend fun HeartbeatLeaseRequest(controller: RtcCallSessionController): RtcMediaLease.Result {
    val signaling = controller.signaling
    return signaling.requestLease()
}
