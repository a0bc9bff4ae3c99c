/*
 * Carries a backward-paged window of messages between ownerUid and peerUid, with sequence cursors
 * and clear markers.
 */
package com.torletor.lib_http.bean

/**
 * Any field left unset defaults to zero, false, an empty list or null.
 */
data class SelfImHistoryWindowBean(
    val messageStates: SelfImMessageStatesBean? = null,
    val protocolVersion: Int = 0,
    val ownerUid: Long = 0,
    val peerUid: Long = 0,
    val messages: List<SelfImMessageBean> = emptyList(),
    val beforeSequence: Long = 0,
    val nextBeforeSequence: Long = 0,
    val nextSequence: Long = 0,
    val hasOlder: Boolean = false,
    val serverTime: Long = 0,
    val clearedSequence: Long = 0,
    val clearedBeforeMillis: Long = 0
)
