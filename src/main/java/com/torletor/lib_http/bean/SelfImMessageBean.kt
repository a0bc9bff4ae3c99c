/*
 * Holds one chat message with two ordering counters, sequence and eventSequence, and an eventType
 * that defaults to MESSAGE rather than empty.
 */
package com.torletor.lib_http.bean

data class SelfImMessageBean(
    val messageId: String = "",
    val sequence: Long = 0L,
    val eventSequence: Long = 0L,
    val eventType: String = "MESSAGE",
    val fromUid: Long = 0L,
    val toUid: Long = 0L,
    val messageType: String = "",
    val sentAtMillis: Long = 0L,
    val revoked: Boolean = false,
    val body: Map<String, Any>? = null,
)
