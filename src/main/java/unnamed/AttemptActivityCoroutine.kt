package unnamed

import android.app.Activity
import com.torletor.lib_http.bean.FateVideoAutoCandidateBean
import com.torletor.lib_http.bean.UserMainInfoResBean

/**
 * Resolves the activity the auto fate prompt would be shown on for this
 * request and candidate.
 */

private fun attemptActivity(
    request: CandidateRequest,
    user: UserMainInfoResBean,
    candidate: FateVideoAutoCandidateBean
): Activity? {
    // Uses the same arguments as attemptRequest, with packetSocketReady always true, so both
    // resolve the same activity.
    return resolveActivity(
        request = request,
        bean = user,
        packetSocketReady = true,
        hostedPcOnline = candidate.hostedPcOnline
    )
}
