package com.torletor.lib_common.bean

/** Posted on a double tap of the home bottom tab. */
class HomeBotDoubleClickEvent
