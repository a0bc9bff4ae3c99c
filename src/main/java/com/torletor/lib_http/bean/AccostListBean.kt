/*
 * Data holder pairing a list of user entries with a hasShow flag that defaults to false.
 */
package com.torletor.lib_http.bean

data class AccostListBean(
    var list: List<AccostBean>  = ArrayList(),
    var hasShow:Boolean = false
) {
    /**
     * Each new entry starts with check set to true.
     */
    data class AccostBean(
        var uid: String = "",
        var userName: String = "",
        var avatar: String = "",
        var online: Int = 0,
        var check: Boolean = true
    )
}
