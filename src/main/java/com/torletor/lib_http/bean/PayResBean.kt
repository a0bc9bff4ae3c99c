package com.torletor.lib_http.bean

/** A payment order: its number and the pay SDK's order string (WxPayResponse.convert reads it). */
data class PayResBean(
    val orderNum: String? = null,
    val data: String? = null
)
