package com.torletor.lib_common.bean

/** Posted when the own call ends on an error. */
class CallingSelfErrHangupEvent
