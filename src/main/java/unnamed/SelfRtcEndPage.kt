/*
 * Polls the server after a call ends and, once the result page is ready, shows either a
 * first-recharge dialog or the call evaluation screen over the top activity. ended validates the
 * ids and starts one polling coroutine per owner and call. Before showing anything, the loop keeps
 * checking that the same user session is still active, that the page still describes this call,
 * and that the app is idle and in front. pendingKeys blocks a second poll for a call already being
 * polled, and shownKeys blocks one already shown. Polling gives up after 60 seconds or as soon as
 * any check fails.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.torletor.lib_http.bean.FirstRechargeBean
import com.torletor.lib_http.bean.SelfRtcEndPageBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

object SelfRtcEndPage {

    /**
     * Main.immediate keeps the loop, the set updates and the UI calls on the main thread;
     * SupervisorJob keeps one failed poll from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val pendingKeys = mutableSetOf<String>()
    /**
     * Insertion-ordered, so the oldest keys can be evicted once the set grows past 32.
     */
    private val shownKeys = linkedSetOf<String>()

    fun ended(
        owner: Long,
        token: String,
        peer: Long,
        recordId: Long,
        callId: String,
        idle: () -> Boolean
    ) {
        // callId must be exactly 32 lowercase hex characters; any invalid input returns without
        // polling.
        if (owner <= 0L || peer <= 0L || recordId <= 0L || !callId.matches(Regex("[a-f0-9]{32}"))) return
        val key = "$owner:$callId"
        // add returns false when the key is already pending, so a repeat call during polling is
        // dropped.
        if (key in shownKeys || !pendingKeys.add(key)) return
        scope.launch {
            val started = SystemClock.elapsedRealtime()
            var readyPage: SelfRtcEndPageBean? = null
            var firstRechargeInfo: FirstRechargeBean? = null
            try {
                // When the 60 seconds run out, the timeout ends this coroutine quietly and the
                // finally block still frees the key.
                withTimeout(60_000L) {
                    while (true) {
                        // The session is rechecked before and after each fetch, so a logout or
                        // account switch mid-request stops the poll.
                        if (!matchesActiveCall(owner, token)) return@withTimeout
                        // Once a ready page is cached it is reused, so later passes only wait for
                        // a chance to show it.
                        val page = readyPage ?: try {
                            ApiServiceHolder.get().getRtcEndPage(callId)
                        } catch (cancelled: CancellationException) {
                            // Cancellation is rethrown so the generic catch cannot swallow the
                            // timeout or scope cancellation; other errors become null and are
                            // retried on the next pass.
                            throw cancelled
                        } catch (error: Exception) {
                            null
                        }
                        if (!matchesActiveCall(owner, token)) return@withTimeout
                        // A page for another call, user, peer, record or protocol ends the poll
                        // instead of retrying.
                        if (page != null && (page.protocolVersion != 1 || page.callId != callId ||
                                page.ownerUid != owner || page.peerUid != peer ||
                                page.recordId != recordId)
                        ) return@withTimeout
                        if (page != null && page.ready) {
                            if (page.showFirstRecharge) {
                                // These eligibility checks run on each pass, so if the user's
                                // state changes while waiting, the dialog is dropped.
                                if (UserSession.isBanned() || UserSession.userType() != "1" ||
                                    !UserSession.hasBoundPhone() || !UserSession.isFirstRechargeOpen()
                                ) return@withTimeout
                                if (readyPage == null) {
                                    readyPage = page
                                    // Fetched only once, on the IO dispatcher; a failure or an
                                    // empty list ends the poll because the dialog would have
                                    // nothing to show.
                                    firstRechargeInfo = try {
                                        withContext(Dispatchers.IO) {
                                            ChatRepository().getFirstRecharge()
                                        }
                                    } catch (cancelled: CancellationException) {
                                        throw cancelled
                                    } catch (error: Exception) {
                                        null
                                    }
                                    if (!matchesActiveCall(owner, token)) return@withTimeout
                                    if (firstRechargeInfo?.list.isNullOrEmpty()) return@withTimeout
                                    Log.i(
                                        "SelfRtcSession",
                                        "stage=end-first-recharge-ready recordId=$recordId elapsedMs=${SystemClock.elapsedRealtime() - started}"
                                    )
                                }
                                val activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
                                // The dialog needs a FragmentActivity; on any other screen, or on
                                // a call or evaluation screen by class name, the loop waits for
                                // the next pass.
                                if (idle() && AppLifecycleTracker.isForeground() && activity is FragmentActivity &&
                                    !activity.isFinishing && !activity.isDestroyed &&
                                    !activity.javaClass.simpleName.contains("Calling") &&
                                    !activity.javaClass.simpleName.contains("RtcEvaluate")
                                ) {
                                    // checkNotNull holds because a null or empty list already
                                    // ended the poll above.
                                    RechargeFirstDialog(activity, checkNotNull(firstRechargeInfo)).show()
                                    Log.i(
                                        "SelfRtcSession",
                                        "stage=end-first-recharge-shown recordId=$recordId elapsedMs=${SystemClock.elapsedRealtime() - started}"
                                    )
                                    shownKeys += key
                                    // Keeps only the 32 most recent shown keys, dropping the
                                    // oldest first.
                                    while (shownKeys.size > 32) shownKeys.remove(shownKeys.first())
                                    return@withTimeout
                                }
                            } else {
                                if (!page.show) return@withTimeout
                                val evaluation = page.evaluation ?: return@withTimeout
                                // Read as mismatch || (showJudge != 1 && showEndDetail != 1): the
                                // poll ends when the record differs or neither flag is 1.
                                if (evaluation.recordId.toLongOrNull() != recordId ||
                                    evaluation.showJudge != 1 && evaluation.showEndDetail != 1
                                ) return@withTimeout
                                if (readyPage == null) {
                                    readyPage = page
                                    Log.i(
                                        "SelfRtcSession",
                                        "stage=end-page-ready recordId=$recordId elapsedMs=${SystemClock.elapsedRealtime() - started}"
                                    )
                                }
                                val activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
                                if (idle() && AppLifecycleTracker.isForeground() && activity != null &&
                                    !activity.isFinishing && !activity.isDestroyed &&
                                    !activity.javaClass.simpleName.contains("Calling") &&
                                    !activity.javaClass.simpleName.contains("RtcEvaluate")
                                ) {
                                    // Blank fields of the evaluation are filled from the page
                                    // before serializing, which changes the page's own evaluation
                                    // object.
                                    if (evaluation.peerUid.isBlank() && page.peerUid > 0) {
                                        evaluation.peerUid = page.peerUid.toString()
                                    }
                                    if (evaluation.incomeDiamonds.isBlank() && !page.incomeDiamonds.isBlank()) {
                                        evaluation.incomeDiamonds = page.incomeDiamonds
                                    }
                                    Navigator.openRtcEvaluate(Gson().toJson(evaluation))
                                    Log.i(
                                        "SelfRtcSession",
                                        "stage=end-page-shown recordId=$recordId elapsedMs=${SystemClock.elapsedRealtime() - started}"
                                    )
                                    shownKeys += key
                                    while (shownKeys.size > 32) shownKeys.remove(shownKeys.first())
                                    return@withTimeout
                                }
                            }
                        }
                        // Example: a page not ready 3 seconds in waits 250 ms, one 10 seconds in
                        // waits 1 000 ms, and a cached ready page is rechecked every 50 ms.
                        delay(
                            when {
                                readyPage != null -> 50L
                                SystemClock.elapsedRealtime() - started < 8_000L -> 250L
                                else -> 1_000L
                            }
                        )
                    }
                }
            } finally {
                // Runs on every exit, whether shown, rejected, timed out or cancelled, so the call
                // can be polled again unless its key was added to shownKeys.
                pendingKeys -= key
            }
        }
    }

    /**
     * True only when the current uid parses to ownerUid and the session token is unchanged; a
     * missing or non-numeric uid never matches.
     */
    private fun matchesActiveCall(ownerUid: Long, sessionToken: String): Boolean {
        val activeUid = UserSession.uidText().toLongOrNull()
        return activeUid == ownerUid && sessionToken == UserSession.sessionToken()
    }
}
