/*
 * Holds image strings for a video chat avatar, an empty list by default.
 */
package com.torletor.lib_http.bean

data class VideoChatAvatarBean(
    val imgList: List<String> = emptyList()
)
