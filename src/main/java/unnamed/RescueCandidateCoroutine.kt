/*
 * Passes a rescue candidate straight to scheduleRescue with the same arguments in the same order,
 * adding no checks.
 */
package unnamed

import com.torletor.lib_http.bean.UserMainInfoResBean

private fun rescueCandidate(
    user: UserMainInfoResBean,
    request: CandidateRequest,
    callSource: String,
    hostedPcOnline: Boolean,
    sessionId: String,
    attempt: Long
) {
    scheduleRescue(user, request, callSource, hostedPcOnline, sessionId, attempt)
}
