/*
 * Tracks per-message reply states plus two timestamp maps, and decides which message ids should
 * pop up. mergeMessageStates records when ids were polled and folds in server replies, skipping
 * any batch older than the last one accepted for that id. selectMessagesToShow then reads those
 * popup times and states to pick ids never polled before and replied ids whose wait has run out.
 * copyForIds carries states and update times, but not popup times, into a fresh store, so every id
 * in the copy counts as unseen until it is merged again.
 */
package unnamed

import com.torletor.lib_http.bean.SelfImMessageStateBean
import kotlin.math.max

class MessageStateStore {
    /**
     * Latest merged state per message id; selectMessagesToShow reads tipKind and noticesReady from
     * it.
     */
    val messageStates = LinkedHashMap<String, SelfImMessageStateBean>()
    /**
     * When each id was last passed to mergeMessageStates; selectMessagesToShow returns ids missing
     * here first.
     */
    val lastPopupTimes = LinkedHashMap<String, Long>()
    val lastUpdateTimes = LinkedHashMap<String, Long>()

    fun mergeMessageStates(
        messageIds: List<String>,
        replies: List<SelfImMessageStateBean>,
        lastUpdatedAt: Long,
        now: Long
    ): Boolean {
        // Every requested id is stamped, even one with no reply, which starts its interval clock.
        messageIds.forEach { lastPopupTimes[it] = now }
        var changed = false
        replies.forEach { reply ->
            val currentUpdatedAt = lastUpdateTimes[reply.messageId] ?: 0L
            // Equal timestamps pass, so the same batch can be applied again; only strictly older
            // batches are dropped.
            if (lastUpdatedAt < currentUpdatedAt) return@forEach
            lastUpdateTimes[reply.messageId] = lastUpdatedAt

            val previous = messageStates[reply.messageId]
            // audioPlayed is sticky: once true it stays true even if a later reply says false.
            val next = if (previous?.audioPlayed == true && !reply.audioPlayed) {
                reply.copy(audioPlayed = true)
            } else {
                reply
            }
            // changed turns true only when the stored value differs by equality, so re-merging
            // identical replies returns false.
            if (messageStates[reply.messageId] != next) {
                messageStates[reply.messageId] = next
                changed = true
            }
        }
        return changed
    }

    fun copyForIds(messageIds: Set<String>): MessageStateStore {
        val copy = MessageStateStore()
        messageIds.forEach { messageId ->
            messageStates[messageId]?.let { copy.messageStates[messageId] = it }
            lastUpdateTimes[messageId]?.let { copy.lastUpdateTimes[messageId] = it }
        }
        return copy
    }

    fun getMessageState(messageId: String): SelfImMessageStateBean? = messageStates[messageId]

    fun selectMessagesToShow(
        messageIds: List<String>,
        replyIds: List<String>,
        pendingImMode: Boolean,
        now: Long,
        supportedTips: Set<String> = emptySet(),
        pendingRetrySeconds: Long? = null,
        unknownRetryMessageIds: Set<String> = emptySet()
    ): List<String> {
        // Reply ids come first in this order, so unseen reply ids lead the result.
        val seenIds = (replyIds + messageIds).distinct()
        val samePassThroughIds = seenIds.filterNot { it in lastPopupTimes }
        val repliedIds = replyIds.mapNotNull { messageId ->
            val reply = messageStates[messageId]
            val isPassThrough = reply?.tipKind in setOf(
                "INCOME_SETTLED",
                "INCOME_EXPIRED",
                "CALL_CHARGED",
                "CALL_INCOME_SETTLED",
                "CALL_INCOME_TOO_SHORT",
                "CALL_NOT_CONNECTED",
                "CALL_NO_INCOME"
            )
            val isDelayedPending = pendingRetrySeconds != null &&
                (
                    reply?.tipKind in setOf("INCOME_PENDING", "CALL_FEE_PENDING", "CALL_INCOME_PENDING") ||
                        (messageId in unknownRetryMessageIds && reply?.tipKind.isNullOrEmpty())
                    )
            // Notices not ready for a second: show right away, skipping the interval checks.
            val pendingLongEnough = reply != null &&
                !reply.noticesReady &&
                now - (lastPopupTimes[messageId] ?: now) >= 1000L
            if (pendingLongEnough) return@mapNotNull messageId
            // Outside pending IM mode, only delayed-pending replies go on to the interval check.
            if (!pendingImMode && !isDelayedPending) return@mapNotNull null

            // Example: popped at 5 000 with now at 20 000 gives 15 000, enough for the default 10
            // 000 wait.
            val interval = (now - (lastPopupTimes[messageId] ?: now))
            // pendingRetrySeconds is turned into milliseconds, with a floor of 150 seconds: 40
            // gives 150 000, 3000 gives 3 000 000.
            val requiredInterval = if (isDelayedPending && pendingRetrySeconds != null) {
                max(pendingRetrySeconds, 150L) * 1000L
            } else {
                10_000L
            }
            if (interval < requiredInterval) return@mapNotNull null
            // Final-outcome kinds pass only when the caller lists them in supportedTips.
            if (isPassThrough && reply?.tipKind !in supportedTips) return@mapNotNull null
            messageId
        }
        // Never-polled ids come first, ids in both lists appear once, and at most 100 ids are
        // returned.
        return (samePassThroughIds + repliedIds).distinct().take(100)
    }
}
