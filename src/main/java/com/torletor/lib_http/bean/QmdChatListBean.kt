/*
 * Wraps a list of user entries; every field has a default, so both classes can be built without
 * arguments.
 */
package com.torletor.lib_http.bean

data class QmdChatListBean(
    var list: List<QmInfoBean> = ArrayList()
) {
    /**
     * Sex defaults to -1, while the other numbers default to zero.
     */
    data class QmInfoBean(
            var uid: String = "",
            var userName: String = "",
            var avatar: String = "",
            var online: Int = 0,
            var degree: Double = 0.0,
            var notes: String = "",
            var sex: Int = -1,
            var age: Int = 0,
            var realType: Int = 0
    )
}
