/*
 * Immutable row for one recent-chat peer: profile fields, the last V2TIMMessage (which may be
 * null) with its time, and an optional selfImPreview that defaults to null.
 */
package com.torletor.module_main.bean

import com.tencent.imsdk.v2.V2TIMMessage

data class RecentChatUserItem(
    val uid: String,
    val userName: String,
    val avatar: String,
    val lastMessage: V2TIMMessage?,
    val lastMessageTime: Long,
    val online: Int,
    val sex: Int,
    val age: Int,
    val realType: Int,
    val degree: Double,
    val notes: String,
    val selfImPreview: String? = null
)
