package com.torletor.lib_common.bean

/** Posted when the own side answers a call; fromWait tells an answer from the waiting view. */
class CallingSelfAnswerCalledEvent @JvmOverloads constructor(val fromWait: Boolean = false)
