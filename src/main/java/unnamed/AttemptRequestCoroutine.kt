package unnamed

import android.app.Activity
import com.torletor.lib_http.bean.FateVideoAutoCandidateBean
import com.torletor.lib_http.bean.UserMainInfoResBean

/**
 * Shows the auto fate prompt only if the activity resolved for this request
 * is still the given one.
 */

private fun attemptRequest(
    request: CandidateRequest,
    user: UserMainInfoResBean,
    candidate: FateVideoAutoCandidateBean,
    activity: Activity
) {
    val resolved = resolveActivity(
        request = request,
        bean = user,
        packetSocketReady = true,
        hostedPcOnline = candidate.hostedPcOnline
    )
    // Reference equality: the prompt appears only when resolution still returns this exact
    // activity instance, not merely an equal one.
    if (resolved === activity) {
        showPrompt(activity, user, "auto_fate_prompt", candidate.distributionSessionId.orEmpty())
    }
}
