/*
 * Immutable holder; every field has a default, so it can be built with no arguments.
 */
package com.torletor.lib_http.bean

data class ChatInspirationReplyBean(
    val enabled: Boolean = false,
    val audience: Int = 0,
    val source: String = "",
    val list: List<String> = emptyList()
)
