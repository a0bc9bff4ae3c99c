package com.torletor.lib_http.bean

/**
 * 收益导出结果
 */
data class IncomeExportBean(
    val url: String = ""   // 导出文件下载链接
)
