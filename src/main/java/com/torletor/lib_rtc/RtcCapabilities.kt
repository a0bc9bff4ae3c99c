package com.torletor.lib_rtc

/** This device's RTC capabilities as rtc/devices/capabilities takes them (SelfRtcCallLauncher.capabilities). */
object RtcCapabilities {
    /** A copy, after checking protocol version 1, a LIVEKIT or TRTC provider and the audio and video flags. */
    @JvmStatic
    fun profile(capabilities: Map<String, Any?>): Map<String, Any?> {
        require(capabilities["protocolVersion"] == 1L && capabilities["mediaProvider"] in setOf("LIVEKIT", "TRTC"))
        require(capabilities["audio"] is Boolean && capabilities["video"] is Boolean)
        return capabilities.toMap()
    }
}
