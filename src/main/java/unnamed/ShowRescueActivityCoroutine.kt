/*
 * Shows the rescue prompt on the given activity only if it is still the resolved one and the
 * request is still active for the current session.
 */
package unnamed

import android.app.Activity
import com.torletor.lib_http.bean.UserMainInfoResBean

internal fun showRescueActivity(
    request: CandidateRequest,
    user: UserMainInfoResBean,
    hosted: Boolean,
    activity: Activity,
    source: String,
    sessionId: String
) {
    val resolved = resolveActivity(
        request = request,
        bean = user,
        packetSocketReady = false,
        hostedPcOnline = hosted
    )
    if (resolved === activity && candidateRepository().run {
            isStillActive(
                request,
                UserSession.userId(),
                UserSession.userToken()
            )
        }) {
        // Only the auto_fate_prompt and home_match sources carry the session id; every other
        // source passes an empty string.
        showPrompt(
            activity,
            user,
            source,
            if (source == "auto_fate_prompt" || source == "home_match") sessionId else ""
        )
    }
}
