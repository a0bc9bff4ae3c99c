package com.torletor.lib_common.bean

/** Posted when the friend-invite action in a chat notice is clicked. */
class ChatFriendInviteClickEvent
