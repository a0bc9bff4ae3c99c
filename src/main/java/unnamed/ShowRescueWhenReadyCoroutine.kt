/*
 * Runs the rescue prompt flow. For auto_fate_prompt it first takes a lease with a BEGIN state
 * request and confirms it with SHOWN, then shows the prompt on the main thread. Any failure or
 * cancellation clears the request.
 */
package unnamed

import android.app.Activity
import com.torletor.lib_http.bean.UserMainInfoResBean
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showRescueWhenReady(
    source: String,
    request: CandidateRequest,
    sessionId: String,
    attempt: Long,
    user: UserMainInfoResBean,
    hosted: Boolean,
    activity: Activity
) {
    try {
        if (source == "auto_fate_prompt") {
            // Lease id derived from the owner uid, session id and attempt.
            val id = UUID.nameUUIDFromBytes(
                "${request.ownerUid}:$sessionId:$attempt".toByteArray()
            ).toString().replace("-", "")
            val permit = requestState(
                request = request,
                event = "BEGIN",
                leaseId = id,
                sessionId = sessionId,
                attempt = attempt
            )
            // A missing permit, a refusal, or a lease held under a different id ends the flow and
            // clears the request.
            if (permit?.allowed != true || permit.leaseId != id) {
                candidateRepository().clearRequest(request)
                return
            }
            val shown = requestState(request = request, event = "SHOWN", leaseId = id)
            if (shown?.accepted != true) {
                candidateRepository().clearRequest(request)
                return
            }
        }
        // Other sources skip the lease and come straight here, and the activity check runs on the
        // main dispatcher.
        withContext(Dispatchers.Main) {
            showRescueActivity(
                request = request,
                user = user,
                hosted = hosted,
                activity = activity,
                source = source,
                sessionId = sessionId
            )
        }
    } catch (error: CancellationException) {
        // The request is cleared before rethrowing, so cancellation still reaches the caller.
        candidateRepository().clearRequest(request)
        throw error
    } catch (_: Exception) {
        candidateRepository().clearRequest(request)
    }
}
