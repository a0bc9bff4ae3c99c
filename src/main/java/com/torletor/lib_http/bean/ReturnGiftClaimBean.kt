/*
 * Carries the result of a claim: a granted flag, a sign day, counts of several card and coupon
 * kinds, and display texts. Each value defaults to false, zero or an empty string.
 */
package com.torletor.lib_http.bean

data class ReturnGiftClaimBean(
    val granted: Boolean = false,
    val firstNextDayReturn: Boolean = false,
    val signDay: Int = 0,
    val chatCardCount: Long = 0L,
    val accostCardCount: Long = 0L,
    val speedCouponCount: Long = 0L,
    val videoCardCount: Long = 0L,
    val specialPackCouponCount: Long = 0L,
    val specialPackVideoCardCount: Long = 0L,
    val specialPackChatCardCount: Long = 0L,
    val badgeText: String = "",
    val subTitle: String = "",
    val previewBadgeText: String = "",
    val previewTitle: String = "",
    val previewText: String = "",
    val buttonText: String = "",
    val title: String = "",
    val summaryText: String = ""
)
