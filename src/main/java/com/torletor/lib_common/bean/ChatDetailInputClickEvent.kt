package com.torletor.lib_common.bean

/** Asks the chat screen to open the gift input. */
class ChatDetailInputClickEvent : BaseOptEvent()
