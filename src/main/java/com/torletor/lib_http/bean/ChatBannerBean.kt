/*
 * Holds one scene version number and three lists of banner entries, each list empty by default.
 */
package com.torletor.lib_http.bean

data class ChatBannerBean(
    val sceneVersion: Int = 0,
    val dynamicList: List<ChatBannerInfo> = listOf(),
    val messageList: List<ChatBannerInfo> = listOf(),
    val mineList: List<ChatBannerInfo> = listOf()
) {
    /**
     * Every field is a var, so an entry can be changed after it is created.
     */
    data class ChatBannerInfo(
        var code: String = "",
        var adName: String = "",
        var bannerImg: String = "",
        var redirectUrl: String = "",
        var localJumpType: Int = 0,
        var weight: Int = 0,
    )
}
