package com.torletor.lib_common.bean

/** Posted when the unread dynamic interactions change. */
class UnreadDynamicMsgEvent
