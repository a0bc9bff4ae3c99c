/*
 * Holds an avatar and a video URL, both defaulting to empty strings.
 */
package com.torletor.lib_http.bean

data class RtcVideoCoverBean(
    var avatar: String = "",
    var videoUrl: String = "",
)
