/*
 * Pairs a code string with a label string; both default to empty.
 */
package com.torletor.lib_http.bean

data class BusinessCategoryBean(
    val code: String = "",
    val label: String = ""
)
