package com.torletor.lib_rtc

/** 不执行任何操作的挂起回调。 */
internal val fourthSuspendStub: suspend () -> Unit = {}
