/*
 * Holds a mobile string and an Int bindWx value, defaulting to empty and 0.
 */
package com.torletor.lib_http.bean

data class BindInfoBean(
    val mobile: String = "",
    val bindWx: Int = 0
)
