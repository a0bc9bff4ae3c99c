/*
 * Holds the chat, voice and video call prices plus friend-price settings, with a default
 * friend-price range of 500 to 2000 and default dialog texts.
 */
package com.torletor.lib_http.bean

/**
 * Every parameter has a default, so the bean can be built with no arguments.
 */
data class RtcMyPriceBean(
    var chatPrice: Int = 0,//陪聊价格
    var audioPrice: Int = 0,//语音通话价格
    var videoPrice: Int = 0,//视频通话价格
    /**好友通话价格*/
    var friendPrice: Int = 0,
    var friendPriceEnabled: Boolean = false,
    /** 好友价格可设置最小值 */
    var friendPriceMin: Int = 500,
    /** 好友价格可设置最大值 */
    var friendPriceMax: Int = 2000,
    var friendPriceSettingTitle: String = "好友价格设置",
    var friendPriceSettingDescription: String = "",
    var friendPriceSettingConfirmText: String = "我已了解，设置价格",
)
