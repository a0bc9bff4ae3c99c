package com.torletor.lib_http.bean

/**
 * 通话结束页数据。
 */
data class SelfRtcEndPageBean(
    val protocolVersion: Int = 0,
    val callId: String = "",
    val ownerUid: Long = 0L,
    val peerUid: Long = 0L,
    val recordId: Long = 0L,
    val ready: Boolean = false,
    val show: Boolean = false,
    val showFirstRecharge: Boolean = false,
    val incomeDiamonds: String = "",
    val evaluation: RtcEvaluateBean? = null
)
