/*
 * Wraps a list of accost records; every field has a default, so the bean builds with no arguments.
 */
package com.torletor.lib_http.bean

data class UserAccostBean(val list: List<AccostBean> = emptyList()) {

    /**
     * Only hasChoice is var, so selection changes in place; other fields need copy().
     */
    data class AccostBean(
        val id: Int = 0,
        val uid: Int = 0,
        val type: Int = 0,
        val status: Int = 0,
        var hasChoice: Int = 0, //是否有选中
        val info: String = "",
        val uuid: String = "",
        val second: Int = 0,
        val reason: String = "",
        val createTime: String = "",
        val updateBy: String = "",
        val updateTime: String = "",
    )
}
