/*
 * Record of a gift from sender to receiver, with its count and coin amount.
 */
package com.torletor.lib_http.bean

/**
 * Strings default to null and numbers to zero, except sendNum and backgroundLevel, which default
 * to one.
 */
data class GiftFloatScreenItemBean(
    val recordId: Long = 0L,
    val fromUid: Long = 0L,
    val fromName: String? = null,
    val fromAvatar: String? = null,
    val fromVip: Int = 0,
    val toUid: Long = 0L,
    val toName: String? = null,
    val toAvatar: String? = null,
    val toVip: Int = 0,
    val giftId: Long = 0L,
    val giftName: String? = null,
    val giftIcon: String? = null,
    val sendNum: Int = 1,
    val coinAmount: Long = 0L,
    val backgroundLevel: Int = 1,
    val createTime: String? = null
)
