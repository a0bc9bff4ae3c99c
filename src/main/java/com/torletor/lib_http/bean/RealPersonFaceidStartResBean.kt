package com.torletor.lib_http.bean

// 实名认证前置：人脸识别 bizToken
data class RealPersonFaceidStartResBean(
    val pass: Boolean = false,
    val message: String? = null,
    val authUrl: String? = null,
    val bizToken: String? = null
)
