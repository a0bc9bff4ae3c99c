package com.torletor.lib_common.bean

/** Posted when the unread visitor count changes. */
class UnreadLookMsgEvent
