/*
 * Holds one response of entries plus vip, unread and total counts. Every constructor parameter has
 * a default, so a missing field stays zero or empty and Kotlin also generates a no-argument
 * constructor.
 */
package com.torletor.lib_http.bean

data class UserLookMeBean(
    val vip: Int = 0,
    val list: List<LookBean> = emptyList(),
    val unreadCount: Int = 0,
    val totalCount: Int = 0,
) {
    data class LookBean(
        val uid: Int = 0,
        val userName: String = "",
        val avatar: String = "",
        val num: String = "",
        val lastOnlineTime: String = "",
        val sex: Int = 0,
        val age: Int = 0,
        val city: String = "",
        val mutualLike: Int = 0,
        val online: Int = 0,
        var toChat: Int = 0,
        val vip: Int = 0,
        val realType: Int = 0,
        val voice: String = "",
        val voiceLength: Int = 0,
    )
}
