package com.torletor.lib_rtc

// Function reference to the connection's logMedia(String)
class LogMediaReference(private val liveKitMediaConnection: LiveKitMediaConnection) : (String) -> Unit {
    /**
     * Forwards each message unchanged, and keeps the connection reachable while this object is
     * held.
     */
    override operator fun invoke(message: String) {
        liveKitMediaConnection.logMedia(message);
    }
}
