package com.torletor.lib_common.bean

/** The answer to a speed-dating match; channel is set when it was accepted. */
class VideoMatchingEvent @JvmOverloads constructor(val userId: String, val matchId: String, val accepted: Boolean, val channel: String = "")
