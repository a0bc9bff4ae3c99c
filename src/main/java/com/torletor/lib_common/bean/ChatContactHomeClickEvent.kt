package com.torletor.lib_common.bean

/** Asks to open the home page of a chat partner; requiredLevel is the intimacy level that the contact needs. */
class ChatContactHomeClickEvent @JvmOverloads constructor(val targetUid: String, val requiredLevel: Int = 0)
