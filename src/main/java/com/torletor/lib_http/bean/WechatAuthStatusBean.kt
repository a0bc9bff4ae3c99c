/*
 * Immutable auth status record whose fields all have defaults, officialAccountName a fixed
 * non-empty name.
 */
package com.torletor.lib_http.bean

data class WechatAuthStatusBean(
    val status: Int = 0,
    val wechatNo: String = "",
    val userNumber: String = "",
    val officialAccountName: String = "示例社区",
    val verifyText: String = "",
    val reason: String = "",
    val messageReceived: Int = 0
)
