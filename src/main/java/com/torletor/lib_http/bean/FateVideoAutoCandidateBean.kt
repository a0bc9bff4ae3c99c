/*
 * Candidate record keyed by uid; the attempt count defaults to 1 and the session id to null.
 */
package com.torletor.lib_http.bean

data class FateVideoAutoCandidateBean(
    val uid: Long = 0L,
    val distributionSessionId: String? = null,
    val distributionAttempt: Int = 1,
    val hostedPcOnline: Boolean = false,
)
