package com.torletor.lib_http.bean

/**
 * Answer of api/rtc/candidate-prompts/pending: the owner it was asked for, the server's clock, and
 * the pending candidate (null when there is none).
 */
data class SelfRtcCandidatePromptPage(
    val protocolVersion: Int = 0,
    val ownerUid: Long = 0,
    val serverTimeMillis: Long = 0,
    val candidate: Candidate? = null,
) {
    /** One candidate: who, in which distribution session and attempt, and until when (server clock). */
    data class Candidate(
        val uid: Long = 0,
        val sessionId: String = "",
        val attempt: Long = 0,
        val callSource: String = "",
        val hostedPcOnline: Boolean = false,
        val expiresAtMillis: Long = 0,
    )
}
