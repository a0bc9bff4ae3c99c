/*
 * Holds one label and value text pair, both defaulting to empty strings.
 */
package com.torletor.lib_http.bean

data class BusinessRowBean(
    val label: String = "",
    val value: String = "",
)
