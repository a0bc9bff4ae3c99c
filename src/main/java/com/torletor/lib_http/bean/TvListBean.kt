/*
 * Holds a list of gift records; each record's fields are var and default to empty strings or zero.
 */
package com.torletor.lib_http.bean

data class TvListBean(val list: List<TvBean> = listOf()) {
    data class TvBean(
        var avatar: String = "",
        var userName: String = "",
        var receiveName: String = "",
        var giftName: String = "",
        var sendNum: Int = 0,
        var createTime: String = "",
        var giftIcon: String = ""
    )
}
