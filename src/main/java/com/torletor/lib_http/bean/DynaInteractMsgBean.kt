/*
 * Holds a list of interaction message entries plus a hasNext flag, which default to empty and
 * false.
 */
package com.torletor.lib_http.bean

data class DynaInteractMsgBean(
    val list: List<DynamicMsgInfoBean> = emptyList(),
    val hasNext: Boolean = false
) {
    /**
     * Unlike the outer class, every field here is var, so entries can be changed after creation.
     */
    data class DynamicMsgInfoBean(
        var uid: String = "",
        var userName: String = "",
        var avatar: String = "",
        var age: Int = 0,
        var sex: Int = 0,
        var type: Int = 0,
        var dynamicId: String = "",
        var dynamicContent: String = "",
        var img: String = "",
        var commentContent: String = "",
        var createTime: String = "",
        var showTime: String = "",
    )
}
