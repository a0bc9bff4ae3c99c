package com.torletor.lib_http.bean

/**
 * 视频电话接听校验接口返回值。
 */
data class RtcCallAnswerCheckBean(
    val aiFollowVideo: Int = 0,
    val allowAnswer: Int = 1,
    val requiredCoin: Double = 0.0,
)
