/*
 * Holds a list of user entries and a hasNext flag; every field of both classes has a default, so
 * each builds with no arguments.
 */
package com.torletor.lib_http.bean

data class DynaRecommendUserListBean(
    val list: List<DynaUserBean> = emptyList(),
    val hasNext: Boolean = false
) {
    data class DynaUserBean(
        val uid: String = "",
        val avatar: String = "",
        val userName: String = "",
        val age: Int = 0,
        val online: Int = 0 //在线状态
    )
}
