/*
 * Holds a voice entry: its string value, length and integer status.
 */
package com.torletor.lib_http.bean

data class MineVoiceBean(
    val voice: String = "",
    val voiceLength: Int = 0,
    val status: Int = 0
)
