/*
 * Carries settings for an add-friend dialog: feature flags, two degree numbers, a price and
 * display texts, each with a default.
 */
package com.torletor.lib_http.bean

data class ChatFriendInfoBean(
    val templateMode: String = "classic",
    val featureEnabled: Boolean = false,
    val visible: Boolean = false,
    val alreadyFriend: Boolean = false,
    val paidFriend: Boolean = false,
    val degreeReached: Boolean = false,
    val degreeThreshold: Double = 2.0,
    val headerFullDegree: Double = 50.0,
    val price: Int = 1314,
    val dialogTitle: String = "添加好友消息免费",
    val lowDescription: String = "",
    val lowDescriptionTemplate: String = "",
    val lowButtonText: String = "继续聊天",
    val readyDescription: String = "",
    val readyDescriptionTemplate: String = "",
    val readyButtonText: String = "添加好友",
    val readyButtonTemplate: String = "",
    val riskTip: String = ""
)
