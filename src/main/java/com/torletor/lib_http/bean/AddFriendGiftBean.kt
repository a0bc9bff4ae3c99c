/*
 * Immutable gift details in which text fields default to empty strings and numeric fields to zero.
 */
package com.torletor.lib_http.bean

data class AddFriendGiftBean(
    val giftNum: Int = 0,
    val coinAmount: Int = 0,
    val giftName: String = "",
    val giftIcon: String = "",
    val giftPrice: Int = 0,
    val svgaUrl: String = ""
)
