/*
 * Holds user entries plus a hasNext flag; entries match AttentionBean's but key on uid and add
 * signature.
 */
package com.torletor.lib_http.bean

data class BlackUserBean(
    val list: List<ListBean> = listOf(),
    val hasNext: Boolean = false
){
    data class ListBean(
        val uid: Int = 0,
        val age: Int = 0,
        val userName: String = "",
        val avatar: String = "",
        val sex: Int = 0,
        val signature: String = ""
    )
}
