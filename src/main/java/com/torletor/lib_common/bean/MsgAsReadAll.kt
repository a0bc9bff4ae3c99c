package com.torletor.lib_common.bean

/** Asks the message list to mark all read; optType 1 for chats, 2 for the rest. */
class MsgAsReadAll(val optType: Int)
