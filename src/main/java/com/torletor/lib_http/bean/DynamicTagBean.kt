package com.torletor.lib_http.bean

/**
 * 标签话题类
 */
data class DynamicTagBean(
    var htDesc: String = "",
    var isCheck: Boolean = false //标签选中状态
)
