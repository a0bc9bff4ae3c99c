package com.torletor.lib_http.bean

/**
 * A payment order: its number, the pay SDK's order string (WxPayResponse.convert reads it) and
 * its pay type (-1: nothing to pay through an SDK).
 */
data class PayResBean(
    val orderNum: String? = null,
    val data: String? = null,
    val payType: Int = 0
)
