/*
 * Plain immutable record of one sent message: identifiers, sender and receiver uids, status,
 * timestamps, charges and rejection details, with no behaviour of its own.
 */
package com.torletor.lib_http.bean

/**
 * Every property has a default, so the class can be built with no arguments; only body and the
 * four rejection fields can be null.
 */
data class SelfImSendBean(
    val messageId: String = "",
    val clientMessageId: String = "",
    val fromUid: Long = 0,
    val toUid: Long = 0,
    val routeVersion: Long = 0,
    val status: String = "",
    val messageType: String = "",
    val senderOnly: Boolean = false,
    val sentAt: Long = 0,
    val historyCleared: Boolean = false,
    val revokedAt: Long = 0,
    val body: Map<String, Any>? = null,
    val chargedCoin: Long = 0,
    val chargedFreeCoin: Long = 0,
    val couponType: Int = 0,
    val retryMode: String = "",
    val rejectionReason: String? = null,
    val rejectionAction: String? = null,
    val rejectionActionText: String? = null,
    val rejectionNoticeMode: String? = null
)
