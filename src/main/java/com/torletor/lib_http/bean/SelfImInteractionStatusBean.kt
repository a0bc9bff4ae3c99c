/*
 * Holds one immutable snapshot of interaction status between two user ids. As a Kotlin data class,
 * it gets value equality, hashCode, toString and copy.
 */
package com.torletor.lib_http.bean

/**
 * Every property has a default, so a no-argument instance is valid. It sets pollMillis to 10,000,
 * leaves peerReadSequence and typingPermit null, and puts every other number at zero.
 */
data class SelfImInteractionStatusBean(
    val protocolVersion: Int = 0,
    val ownerUid: Long = 0,
    val peerUid: Long = 0,
    val routeVersion: Long = 0,
    val configVersion: Long = 0,
    val serverTime: Long = 0,
    val readReceiptEnable: Boolean = false,
    val peerReadSequence: Long? = null,
    val typingEnable: Boolean = false,
    val peerTyping: Boolean = false,
    val peerTypingUntil: Long = 0,
    val typingText: String = "",
    val pollMillis: Int = 10_000,
    val typingHeartbeatMillis: Int = 0,
    val typingIdleMillis: Int = 0,
    val typingPermit: String? = null,
    val permitValidMillis: Int = 0,
)
