package com.torletor.lib_common.bean

/** The customer service unread state. */
class KfNewMsgEvent @JvmOverloads constructor(val hasUnRead: Boolean, val content: String = "")
