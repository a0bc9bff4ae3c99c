/*
 * Holds one video call heartbeat's state; nullable fields default to null rather than zero, and
 * status defaults to -1.
 */
package com.torletor.lib_http.bean

data class VideoCallHeartbeatBean(
    // 通话记录的id
    var recordId: Long? = null,
    // 心跳诊断间隙
    var heartbeatDiagGapMs: Long? = null,
    // 该音视频通话的金币状态
    var coinStatus: Int = 0,
    // 本次通话存在秒数
    var second: Int = 0,
    // 状态
    var status: Int = -1,
    var videoAuditExempt: Boolean? = null,
    var localCode: Int = 0,
    var originalPrice: Int = 0,
)
