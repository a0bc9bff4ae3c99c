package com.torletor.lib_common.bean

/** Asks the chat screen to show its video-call prompt. */
class ChatVideoPopEvent
