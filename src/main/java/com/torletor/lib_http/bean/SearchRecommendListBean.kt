/*
 * Wraps recommended users for search, each entry adding age, height, job and online to the search
 * result fields.
 */
package com.torletor.lib_http.bean

import java.util.ArrayList

/**
 * The list is typed as a read-only List but defaults to an empty ArrayList.
 */
data class SearchRecommendListBean(var list: List<SearchRecommendBean> = ArrayList()) {
    /**
     * The five String fields have no defaults, while every Int field defaults to zero.
     */
    data class SearchRecommendBean(var uid: Int = 0,
                                   var userNumber: String,
                                   var userName: String,
                                   var sex: Int = 0,
                                   var avatar: String,
                                   var vip: Int = 0,
                                   var age: Int = 0,
                                   var height: String,
                                   var job: String,
                                   var online: Int = 0)
}
