package com.torletor.lib_common.bean

/** Posted when the unread system messages change. */
class UnreadSysMsgEvent
