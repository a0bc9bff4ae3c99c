/*
 * Immutable holder for one Int and two strings, all defaulted, so no-argument construction works.
 */
package com.torletor.lib_http.bean

data class CodeWxInfoBean(
    val isRegister: Int = 0,
    val openid: String = "",
    val unionid: String = ""
)
