/*
 * Holds the waiting and active texts for one owner and peer call; by default every id and text is
 * empty and ended is false.
 */
package com.torletor.lib_http.bean

/**
 * amount is kept as a String, not a number.
 */
data class SelfImCallDisplayBean(
    val protocolVersion: Int = 0,
    val ownerUid: Long = 0L,
    val peerUid: Long = 0L,
    val callId: String = "",
    val ended: Boolean = false,
    val waitingText: String = "",
    val activeText: String = "",
    val tipKind: String = "",
    val amount: String = "",
    val minimumSeconds: Int = 0,
)
