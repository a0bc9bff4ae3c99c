/*
 * Holds a notice's kind, text and action as plain strings, each empty by default.
 */
package com.torletor.lib_http.bean

data class SelfImConversationNoticeBean(
    val kind: String = "",
    val text: String = "",
    val action: String = "",
)
