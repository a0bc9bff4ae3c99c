package com.torletor.lib_common.bean

/** The like state and count of a dynamic after a like or unlike. */
class DynamicLikeEvent(val dynamicId: String, val hasLiked: Boolean, val likeCount: Int)
