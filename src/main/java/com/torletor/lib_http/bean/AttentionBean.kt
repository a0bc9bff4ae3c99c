/*
 * Holds a list of user entries plus a hasNext flag; by default the list is empty and the flag
 * false.
 */
package com.torletor.lib_http.bean

data class AttentionBean(
    val list: List<ListBean> = listOf(),
    val hasNext: Boolean = false
) {
    data class ListBean(
        val id: Int = 0,
        val age: Int = 0,
        val userName: String = "",
        val avatar: String = "",
        val sex: Int = 0
    )
}
