/*
 * Holds a successful video call's record id, defaulting to 0 rather than null.
 */
package com.torletor.lib_http.bean

data class VideoCallSuccessBean(
    // 通话记录的id
    var recordId: Long = 0,
)
