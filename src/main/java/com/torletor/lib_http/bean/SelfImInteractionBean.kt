/*
 * Holds interaction switches; unless given, every flag is false and revokeWindowSeconds is 120.
 */
package com.torletor.lib_http.bean

data class SelfImInteractionBean(
    val version: Long = 0,
    val readReceiptEnable: Boolean = false,
    val typingEnable: Boolean = false,
    val revokeEnable: Boolean = false,
    val revokeWindowSeconds: Int = 120
)
