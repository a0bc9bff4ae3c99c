package com.torletor.lib_http.bean

/** One system-inbox message: its id, its place in the kind's sequence, its time and raw payload. */
data class SelfImSystemMessageBean(
    val messageId: String = "",
    val sequence: Long = 0,
    val createdAtMillis: Long = 0,
    val raw: String = ""
)
