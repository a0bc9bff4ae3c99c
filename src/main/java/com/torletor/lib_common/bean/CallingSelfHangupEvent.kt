package com.torletor.lib_common.bean

/** Posted when the own side hangs up a call. */
class CallingSelfHangupEvent
