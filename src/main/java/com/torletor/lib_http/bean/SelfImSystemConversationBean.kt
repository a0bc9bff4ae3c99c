/*
 * Immutable holder of sequence counters, an unread count and an optional latest message.
 */
package com.torletor.lib_http.bean

data class SelfImSystemConversationBean(
    val kind: String = "",
    val lastSequence: Long = 0,
    val readSequence: Long = 0,
    val unreadCount: Long = 0,
    val latest: SelfImSystemMessageBean? = null
)
