/*
 * Holds accost result flags, optional task keys and sender-only messages, empty by default.
 */
package com.torletor.lib_http.bean

data class ChatAccostResultBean(
	val usedAccostCard: Boolean = false,
	val pending: Boolean = false,
	val taskKeys: List<String>? = null,
	val senderOnlyMessages: List<SelfImSendBean> = emptyList(),
)
