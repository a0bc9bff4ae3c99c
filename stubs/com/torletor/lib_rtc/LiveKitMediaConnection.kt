/*
 * Stand-in for the call's LiveKit media connection (LiveKit's Android SDK 2.29 and its WebRTC and
 * Rust core are not served or load native code): no room is joined and nothing is captured, sent,
 * received or rendered. connect succeeds at once for the join it was made for, enableMedia keeps
 * whether capture is on, disconnect closes it; no media failure is ever reported. logMedia hands
 * each line to the logger it was given.
 */
package com.torletor.lib_rtc

import unnamed.Options2

class LiveKitMediaConnection(
    private val join: RtcMediaJoin,
    private val logger: (String) -> Unit = {},
) : RtcMediaConnection {
    @Volatile
    private var onFailure: ((RtcMediaConnection.Failure) -> Unit)? = null

    @Volatile
    var isCapturing = false
        private set

    @Volatile
    var isClosed = false
        private set

    override fun getConnection(): Options2 = join.connection

    override suspend fun setFailureHandler(onFailure: (RtcMediaConnection.Failure) -> Unit) {
        this.onFailure = onFailure
    }

    override suspend fun connect() {
        check(!isClosed) { "LiveKit connection closed" }
        logMedia("stage=connected")
    }

    override suspend fun enableMedia(enabled: Boolean, predicate: () -> Boolean) {
        isCapturing = enabled && predicate() && !isClosed
    }

    override suspend fun disconnect() {
        isCapturing = false
        isClosed = true
        logMedia("stage=disconnected")
    }

    fun logMedia(message: String) = logger(message)
}
