package com.torletor.lib_http.bean

// 实名认证前置：创蓝 authToken
data class RealNameChuanglanPrepareResBean(
    val authToken: String? = null
)
