package unnamed

import org.json.JSONObject

/**
 * The self-RTC call invitation that a push or a notification intent carries (SelfRtcPush): a JSON
 * object with source "self_rtc_call" and the call's fields, either at the top level or as a JSON
 * object or string under "ext", "entity" or "data". Values may be numbers or their text.
 */
class SelfRtcPayload {
    class CallInfo(
        val callId: String,
        val fromUid: Long,
        val toUid: Long,
        val callType: Int,
        val expiresAtMillis: Long,
        val mediaProvider: String,
    ) {
        /** Addressed to selfUid and not yet expired at now. */
        fun isActiveAt(selfUid: Long, now: Long): Boolean = toUid == selfUid && now < expiresAtMillis
    }

    class ParseResult(val isValid: Boolean, val callInfo: CallInfo?)

    companion object {
        private const val SOURCE = "self_rtc_call"

        /** The first candidate that holds a complete invitation, else ParseResult(false, null). */
        @JvmStatic
        fun parse(vararg raw: String?): ParseResult {
            for (candidate in raw) {
                val json = runCatching { JSONObject(candidate ?: continue) }.getOrNull() ?: continue
                callInfoOf(json, 0)?.let { return ParseResult(true, it) }
            }
            return ParseResult(false, null)
        }

        private fun callInfoOf(json: JSONObject, depth: Int): CallInfo? {
            if (json.optString("source") == SOURCE) {
                val callId = json.optString("callId")
                val fromUid = json.optString("fromUid").toLongOrNull() ?: 0L
                val toUid = json.optString("toUid").toLongOrNull() ?: 0L
                val callType = json.optString("callType").toIntOrNull()
                val expiresAt = json.optString("expiresAtMillis").toLongOrNull() ?: 0L
                if (callId.isNotBlank() && fromUid > 0 && toUid > 0 && callType != null && expiresAt > 0) {
                    return CallInfo(callId, fromUid, toUid, callType, expiresAt, json.optString("mediaProvider"))
                }
            }
            if (depth > 2) return null
            for (key in arrayOf("ext", "entity", "data")) {
                val nested = json.opt(key) as? JSONObject
                    ?: (json.opt(key) as? String)?.let { runCatching { JSONObject(it) }.getOrNull() }
                    ?: continue
                callInfoOf(nested, depth + 1)?.let { return it }
            }
            return null
        }
    }
}
