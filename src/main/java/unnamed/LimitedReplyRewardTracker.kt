/*
 * Polls the server for the outcome of a pending limited-reply reward task between selfUid and
 * targetUid, and writes the outcome into LimitedReplyRewardClientState. onReplySent records a
 * qualifying reply on the current snapshot and then calls resume. resume starts at most one
 * polling coroutine in the lifecycle owner's scope, and cancel stops it. The loop runs only while
 * canResume holds and the pending task id stays the same. It ends on confirmation, on status 3, or
 * after 60 attempts. The single job field is shared by resume, cancel and the coroutine's finally
 * block.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.torletor.lib_common.bean.GiftPackageRefreshEvent
import com.torletor.lib_http.bean.LimitedReplyRewardClientState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
class LimitedReplyRewardTracker(
    private val lifecycleOwner: LifecycleOwner,
    private val selfUid: Long,
    private val targetUid: Long,
    private val canResume: Function0<Boolean>,
    private val onConfirmed: Function0<Unit>
) {
    private var job: Job? = null

    fun getConfirmedNotice(): LimitedReplyRewardClientState.ConfirmedNotice? =
        LimitedReplyRewardClientState.confirmedFor(selfUid, targetUid)

    fun cancel() {
        job?.cancel()
        job = null
    }

    fun resume() {
        if (!canResume()) return
        // An active job means polling is already running, so several replies in a row never start
        // a second loop.
        if (job?.isActive == true) return
        val pending = LimitedReplyRewardClientState.pendingFor(selfUid, targetUid) ?: return
        job = lifecycleOwner.lifecycleScope.launch {
            try {
                // Poll the reward result up to 60 times, one second apart
                repeat(60) {
                    if (!canResume()) return@launch
                    val current = LimitedReplyRewardClientState.pendingFor(selfUid, targetUid)
                    // The pending task was replaced or cleared meanwhile, so results for the old
                    // task must not be applied.
                    if (current?.taskId != pending.taskId) return@launch
                    val result = try {
                        ApiServiceHolder.getApi().queryLimitedReplyRewardResult(pending.taskId)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (_: Exception) {
                        null
                    }
                    // canResume is checked again because it may have changed while the request was
                    // suspended.
                    if (!canResume()) return@launch
                    // A result is used only when it matches both this task and this target user.
                    if (result != null && result.taskId == pending.taskId && result.targetUid == targetUid) {
                        val completedMessageId = result.completedMessageId
                        // Confirmation needs status 1, reward status 1 and a completed message id
                        // of "self:" followed by 32 lowercase hex characters.
                        if (
                            result.status == 1 &&
                            result.rewardStatus == 1 &&
                            completedMessageId != null &&
                            completedMessageId.matches(Regex("self:[a-f0-9]{32}"))
                        ) {
                            // The reply is anchored and the task marked confirmed before the
                            // callback and the gift package refresh event, so listeners see the
                            // updated state.
                            LimitedReplyRewardClientState.anchorConfirmedReply(
                                selfUid,
                                targetUid,
                                pending.taskId,
                                completedMessageId
                            )
                            LimitedReplyRewardClientState.markConfirmed(
                                pending.taskId,
                                result.rewardCount,
                                result.rewardExpireHours
                            )
                            onConfirmed()
                            EventBus.getDefault().post(GiftPackageRefreshEvent())
                            return@launch
                        }
                        // Status 3 clears both the pending and current entries for the task and
                        // stops without retrying.
                        if (result.status == 3) {
                            LimitedReplyRewardClientState.clearPending(pending.taskId)
                            LimitedReplyRewardClientState.clearCurrent(pending.taskId)
                            return@launch
                        }
                    }
                    // With 60 attempts one second apart, polling gives up after roughly a minute
                    // plus request time. It leaves the pending state untouched, so a later resume
                    // polls again.
                    delay(1000)
                }
            } finally {
                // Clears the reference on exit while it still points to this job, so a later resume() can start again.
                if (job === coroutineContext[Job]) job = null
            }
        }
    }

    fun onReplySent(messageType: String, messageId: String) {
        // Only these four message types count as replies, and any other type neither records a
        // reply nor resumes polling.
        if (messageType !in setOf("TEXT", "IMAGE", "AUDIO", "FACE")) return
        LimitedReplyRewardClientState.snapshotFor(selfUid, targetUid)?.let { snapshot ->
            LimitedReplyRewardClientState.markReplySent(snapshot, messageId, System.currentTimeMillis())
        }
        resume()
    }
}
