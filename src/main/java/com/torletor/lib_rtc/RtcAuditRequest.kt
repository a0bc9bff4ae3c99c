package com.torletor.lib_rtc

/** The body of a call's audit request (rtc/calls/{id}/audit): the call's record. */
internal object RtcAuditRequest {
    fun bodyOf(call: RtcCallSessionController.CallInfo): Map<String, Any?> = mapOf("recordId" to call.recordId)
}
