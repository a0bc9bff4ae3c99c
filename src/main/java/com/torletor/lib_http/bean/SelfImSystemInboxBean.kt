package com.torletor.lib_http.bean

/** The system inbox: one conversation per kind and the unread total across them. */
data class SelfImSystemInboxBean(
    val ownerUid: Long = 0,
    val protocolVersion: Int = 0,
    val totalUnread: Long = 0,
    val conversations: List<SelfImSystemConversationBean> = emptyList()
)
