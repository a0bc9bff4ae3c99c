package com.torletor.lib_common.bean

/** Asks the call screen to play a gift effect that arrived in a conversation. */
class PlayGiftAnima @JvmOverloads constructor(
    val conversationId: String = "",
    val messageId: String = "",
    val clientMessageId: String = "",
    val fromSelf: Boolean = false,
    val senderName: String = "",
    val senderAvatar: String = "",
    val giftName: String = "",
    val giftIcon: String = "",
    val sendNum: Int = 1,
    val mp4Url: String = "",
    val svgaUrl: String = "",
    val urlMd5: String = ""
)
