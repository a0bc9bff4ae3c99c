package com.torletor.lib_common.bean

/** The user who answered a speed-dating match, and the call type. */
class VideoMatchingAnswerEvent(val answerUid: String, val callType: Int, val speedTraceId: String = "", val hasChatInfo: Boolean = false)
