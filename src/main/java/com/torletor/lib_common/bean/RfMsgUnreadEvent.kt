package com.torletor.lib_common.bean

/** Asks the conversation list to refresh the unread count of one conversation. */
class RfMsgUnreadEvent(val conversationId: String, val hasLoad: Boolean)
