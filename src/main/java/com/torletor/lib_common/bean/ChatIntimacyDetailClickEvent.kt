package com.torletor.lib_common.bean

/** Posted when the intimacy detail action in a chat notice is clicked. */
class ChatIntimacyDetailClickEvent
