/*
 * Carries the result of resolving a share invite; by default it is unmatched, with empty strings
 * and zero confidence.
 */
package com.torletor.lib_http.bean

data class ShareInviteResolveBean(
    val matched: Boolean = false,
    val inviteCode: String = "",
    val traceId: String = "",
    val source: String = "",
    val confidence: Int = 0,
    val reason: String = ""
)
