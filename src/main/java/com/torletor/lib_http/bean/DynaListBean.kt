/*
 * Pairs a list of CommunityDynamicItemBean entries with a hasNext flag, which default to empty and
 * false.
 */
package com.torletor.lib_http.bean

data class DynaListBean(
    val list: List<CommunityDynamicItemBean> = emptyList(),
    val hasNext: Boolean = false
)
