/*
 * Holds one page of system messages along with a more-available flag and the next sequence.
 */
package com.torletor.lib_http.bean

data class SelfImSystemHistoryBean(
    val ownerUid: Long = 0,
    val kind: String = "",
    val items: List<SelfImSystemMessageBean> = emptyList(),
    val hasMore: Boolean = false,
    val nextBeforeSequence: Long = 0
)
