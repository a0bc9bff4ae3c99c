package com.torletor.lib_common.bean

/** The new comment count of a dynamic; a negative count asks for nothing but refreshComments. */
class DynamicCommentCountEvent @JvmOverloads constructor(val dynamicId: String, val commentCount: Int, val refreshComments: Boolean = false)
