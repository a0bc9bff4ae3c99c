/*
 * Wraps a list of user records, empty by default.
 */
package com.torletor.lib_http.bean

data class GMUserInfoBean(
    val list: List<GMUserBean> = listOf()
) {
    /**
     * Every field defaults to an empty string or zero.
     */
    data class GMUserBean(
        val uid: String = "",
        val userNumber: String = "",
        val userName: String = "",
        val sex: Int = 0,
        val avatar: String = "",
        val age: Int = 0,
        val online: Int = 0
    )
}
