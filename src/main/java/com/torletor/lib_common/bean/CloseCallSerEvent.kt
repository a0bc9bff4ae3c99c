package com.torletor.lib_common.bean

/** Posted when the call service is closed. */
class CloseCallSerEvent
