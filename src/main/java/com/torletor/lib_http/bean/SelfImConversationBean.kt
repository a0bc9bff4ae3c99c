/*
 * Snapshot of one owner and peer conversation's sequence, read, unread and revision counters; only
 * lastMessageId is nullable, and it defaults to null.
 */
package com.torletor.lib_http.bean

data class SelfImConversationBean(
    val ownerUid: Long = 0L,
    val peerUid: Long = 0L,
    val lastSequence: Long = 0L,
    val readSequence: Long = 0L,
    val unreadCount: Long = 0L,
    val revision: Long = 0L,
    val lastMessageId: String? = null,
)
