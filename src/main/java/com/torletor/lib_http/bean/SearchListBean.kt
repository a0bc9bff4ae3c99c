/*
 * Wraps a mutable list of user search results, each one a nested data class.
 */
package com.torletor.lib_http.bean

import java.util.ArrayList

/**
 * The list defaults to a fresh empty ArrayList.
 */
data class SearchListBean(var list: ArrayList<SearchInfoBean> = ArrayList()) {
    /**
     * userNumber, userName and avatar have no defaults and must always be passed.
     */
    data class SearchInfoBean(var uid: Int = 0,
                              var userNumber: String,
                              var userName: String,
                              var sex: Int = 0,
                              var avatar: String,
                              var vip: Int = 0)
}
