package com.torletor.lib_common.bean

/**
 * Posted when the own user sends a gift, for the gift banner and the call gift effects.
 * The readers know the sender name as fromName and the count as sendNum.
 */
class GiftFloatScreenSelfGiftEvent(
    val fromUserId: Long,
    val fromUserName: String,
    val fromAvatar: String,
    val fromIsVip: Boolean,
    val toUserId: Long,
    val toUserName: String,
    val toAvatar: String,
    val isOnMic: Boolean,
    val giftId: Int,
    val giftName: String,
    val giftIcon: String,
    val giftNum: Int,
    val giftPrice: Int,
    val mp4Url: String,
    val md5: String,
    val svgaUrl: String,
    val clientMessageId: String
) {
    val fromName: String get() = fromUserName
    val sendNum: Int get() = giftNum
}
