package com.torletor.lib_common.bean

/** Asks the conversation list to load. hasLoad false means it has not loaded yet. */
class LoadConversationEvent @JvmOverloads constructor(val hasLoad: Boolean = false)
