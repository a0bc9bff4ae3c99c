/*
 * Carries one page of chat messages between ownerUid and peerUid, with paging and clearing
 * markers.
 */
package com.torletor.lib_http.bean

data class SelfImHistoryPageBean(
    val messageStates: SelfImMessageStatesBean? = null,
    val ownerUid: Long = 0,
    val peerUid: Long = 0,
    val messages: List<SelfImMessageBean> = emptyList(),
    val hasMore: Boolean = false,
    val nextSequence: Long = 0,
    val clearedSequence: Long = 0,
    val clearedBeforeMillis: Long = 0
)
