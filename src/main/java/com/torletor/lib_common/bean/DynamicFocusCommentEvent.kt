package com.torletor.lib_common.bean

/** Asks the dynamic detail to focus its comment input. */
class DynamicFocusCommentEvent(val dynamicId: String)
