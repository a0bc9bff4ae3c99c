/*
 * Polls the server for a candidate prompt in a loop that runs until the coroutine scope is
 * cancelled. Each pass takes the priority request for the current session and fetches its page. If
 * the page is fresh and matches that request, the candidate is posted on the main handler. Failed
 * or pending passes wait longer before the next try.
 */
package unnamed

import android.os.SystemClock
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private suspend fun CoroutineScope.pollCandidates() {
    while (isActive) {
        // This is the normal wait for the next pass; the failure paths below replace it with the
        // candidateFailurePollMs value.
        var interval = RemoteConfig.getLong(
            "candidatePollMs",
            2000L,
            1000L,
            10000L
        )
        try {
            if (isPollingEnabled()) {
                val request = candidateRepository().priorityRequest(
                    uid = UserSession.userId(),
                    token = UserSession.userToken()
                )
                if (request != null) {
                    val sent = SystemClock.elapsedRealtime()
                    val page = mainRepository()
                        .selfRtcCandidatePromptFor(apiFor(request))
                    if (page == null) {
                        interval = RemoteConfig.getLong(
                            "candidateFailurePollMs",
                            10000L,
                            2000L,
                            60000L
                        )
                    } else {
                        val bean = page.candidate
                        // The time left is measured against server time. For example, an expiry of
                        // 1,015,000 and a server time of 1,000,000 give 15,000 ms; no candidate
                        // gives 0.
                        val remainingMs = bean?.let {
                            it.expiresAtMillis - page.serverTimeMillis
                        } ?: 0L
                        // The page is accepted only with protocol 1 and a matching owner uid. It
                        // also needs 1 to 20,000 ms left, and that time must not have run out
                        // locally since the request was sent.
                        if (
                            page.protocolVersion == 1 &&
                            page.ownerUid.toString() == request.ownerUid &&
                            bean != null &&
                            remainingMs in 1L..20_000L &&
                            SystemClock.elapsedRealtime() < sent + remainingMs
                        ) {
                            // The request is checked again on the main thread before posting, and
                            // the local elapsed-realtime deadline sent + remainingMs is passed
                            // along.
                            mainHandler().post {
                                if (isCandidateActive(request)) {
                                    postCandidate(
                                        bean.uid,
                                        bean.sessionId,
                                        bean.attempt,
                                        bean.callSource,
                                        bean.hostedPcOnline,
                                        sent + remainingMs
                                    )
                                }
                            }
                        }
                    }
                }
            } else if (NetworkErrorHandler.isPending(UserSession.userId(), UserSession.userToken())) {
                interval = RemoteConfig.getLong(
                    "candidateFailurePollMs",
                    10000L,
                    2000L,
                    60000L
                )
            }
        } catch (cancelled: CancellationException) {
            // Cancellation is rethrown so the loop stops instead of treating it as a failed poll.
            throw cancelled
        } catch (_: Exception) {
            interval = RemoteConfig.getLong(
                "candidateFailurePollMs",
                10000L,
                2000L,
                60000L
            )
        }
        delay(interval)
    }
}
