/*
 * Pages one level of replies under a comment: the replies, plus whether more follow.
 */
package com.torletor.lib_http.bean

data class DynaChildRemarkListBean(

    val childList: List<RemarkBean.RemarkChildBean> = emptyList(),

    val hasNext: Boolean = false

)
