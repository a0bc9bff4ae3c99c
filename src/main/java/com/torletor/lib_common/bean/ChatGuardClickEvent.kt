package com.torletor.lib_common.bean

/** Asks the chat screen to open the guard panel; directOpenBuy opens its purchase at once. */
class ChatGuardClickEvent @JvmOverloads constructor(val directOpenBuy: Boolean = false)
