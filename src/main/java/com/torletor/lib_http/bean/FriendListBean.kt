/*
 * Holds one page of ownerUid's friend items, and hasNext tells whether another page follows.
 */
package com.torletor.lib_http.bean

data class FriendListBean (
    val ownerUid: Long = 0,
    val pageNum: Int = 0,
    val hasNext: Boolean = false,
    val list: List<Item> = emptyList(),
) {
    /**
     * The text fields may be null, and both flags default to false.
     */
    data class Item (
        val id: Long = 0,
        val userName: String? = null,
        val avatar: String? = null,
        val signature: String? = null,
        val notes: String? = null,
        val online: Boolean = false,
        val remind: Boolean = false,
    )
}
