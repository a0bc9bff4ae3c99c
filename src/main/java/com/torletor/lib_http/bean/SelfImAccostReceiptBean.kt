/*
 * Holds one accost send result as an immutable value; by default it is pending, with code 400,
 * nothing sent and no sender-only messages.
 */
package com.torletor.lib_http.bean

data class SelfImAccostReceiptBean(
    val taskKey: String = "",
    val toUid: Long = 0L,
    val createdAt: Long = 0L,
    val pending: Boolean = true,
    val needsRecharge: Boolean = false,
    val sent: Int = 0,
    val partial: Boolean = false,
    val code: Int = 400,
    val message: String = "",
    val usedAccostCard: Boolean = false,
    val senderOnlyMessages: List<SelfImSendBean> = emptyList(),
)
