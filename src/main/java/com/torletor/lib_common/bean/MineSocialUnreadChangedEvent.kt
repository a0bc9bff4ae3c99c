package com.torletor.lib_common.bean

/** Posted when the unread counts of the mine page change. */
class MineSocialUnreadChangedEvent
