/*
 * Holds per-message state keyed by messageId; noticesReady defaults to true even though notices
 * starts empty.
 */
package com.torletor.lib_http.bean

data class SelfImMessageStateBean(
    val messageId: String = "",
    val tipKind: String = "",
    val amount: String = "",
    val minimumSeconds: Int = 0,
    val audioPlayed: Boolean = false,
    val notices: List<SelfImConversationNoticeBean> = emptyList(),
    val noticesReady: Boolean = true,
)
