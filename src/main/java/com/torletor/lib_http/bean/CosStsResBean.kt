package com.torletor.lib_http.bean

/**
 * COS 临时密钥（STS）信息。
 */
data class CosStsResBean(
        val tmpSecretId: String? = null,
        val tmpSecretKey: String? = null,
        val sessionToken: String? = null,
        val startTime: Long? = null,
        val expiredTime: Long? = null,
        val region: String? = null,
        val bucket: String? = null,
        val baseUrl: String? = null,
)
