/*
 * Holds a URL plus userSig and clientData strings, all read-only and empty by default.
 */
package com.torletor.lib_http.bean

data class KFWebSigBean(
    val url: String = "",             // 链接
    val userSig: String = "",
    val clientData: String = "",
)
