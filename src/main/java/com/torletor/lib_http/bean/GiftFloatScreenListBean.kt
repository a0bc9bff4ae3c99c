/*
 * Pairs an optional config string with an optional item list, both defaulting to null.
 */
package com.torletor.lib_http.bean

data class GiftFloatScreenListBean(
    val config: String? = null,
    val list: List<GiftFloatScreenItemBean>? = null
)
