package com.torletor.lib_rtc

object RtcNegotiation {
    /** A negotiated peer connection; close ends it. */
    fun interface PeerConnectionHandle {
        fun close()
    }
}
