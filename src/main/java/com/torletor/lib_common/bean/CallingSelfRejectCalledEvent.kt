package com.torletor.lib_common.bean

/** Posted when the own side rejects an incoming call. */
class CallingSelfRejectCalledEvent
