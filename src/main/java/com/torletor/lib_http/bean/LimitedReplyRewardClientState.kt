/*
 * Keeps in memory the client-side lifecycle of one limited reply-reward task: an active snapshot
 * set by update, a pending result recorded by markReplySent once the reply is sent, and a
 * confirmed notice built by markConfirmed. markConfirmed also drops the pending result and the
 * matching snapshot. Each stage holds at most one record, stamped with an expiry on the
 * elapsedRealtime clock. The readers snapshotFor, isCurrentTask, pendingFor and confirmedFor clear
 * an expired record when they see it, and otherwise answer only for the matching owner and target
 * or task. Every public method is synchronized on this object, and anchorConfirmedReply may swap
 * the pending anchor id before confirmation.
 */
package com.torletor.lib_http.bean

import android.os.SystemClock

object LimitedReplyRewardClientState {

    /**
     * Both windows are ten minutes (10 × 60 × 1000 = 600,000 ms) and are measured on
     * elapsedRealtime, so changing the wall clock does not move them.
     */
    private const val CONFIRMED_NOTICE_KEEP_MILLIS = 10 * 60 * 1000L
    private const val PENDING_RESULT_KEEP_MILLIS = 10 * 60 * 1000L

    /**
     * expireElapsedRealtime is an absolute elapsedRealtime instant, not a duration.
     */
    data class Snapshot(
        val ownerUid: Long,
        val taskId: Long,
        val targetUid: Long,
        val rewardCount: Int,
        val expireElapsedRealtime: Long,
    )

    data class PendingResult(
        val ownerUid: Long,
        val taskId: Long,
        val targetUid: Long,
        val rewardCount: Int,
        val anchorMessageId: String,
        val anchorMessageTime: Long,
        val keepUntilElapsedRealtime: Long,
    )

    data class ConfirmedNotice(
        val ownerUid: Long,
        val taskId: Long,
        val targetUid: Long,
        val rewardCount: Int,
        val rewardExpireHours: Int,
        val anchorMessageId: String,
        val anchorMessageTime: Long,
        val keepUntilElapsedRealtime: Long,
    )

    @Volatile
    private var current: Snapshot? = null

    @Volatile
    private var pendingResult: PendingResult? = null

    @Volatile
    private var confirmedNotice: ConfirmedNotice? = null

    @Synchronized
    fun update(
        ownerUid: Long,
        taskId: Long,
        targetUid: Long,
        rewardCount: Int,
        ttlMillis: Long,
    ) {
        // Any non-positive id, count or ttl clears the current snapshot rather than leaving an
        // older one in place.
        if (ownerUid <= 0L || taskId <= 0L || targetUid <= 0L || rewardCount <= 0 || ttlMillis <= 0L) {
            current = null
            return
        }
        // Example: at elapsedRealtime 1,000 with ttlMillis 5,000 the expiry is 6,000, and a read
        // at exactly 6,000 already treats the snapshot as gone because the checks use <=.
        current = Snapshot(
            ownerUid = ownerUid,
            taskId = taskId,
            targetUid = targetUid,
            rewardCount = rewardCount,
            expireElapsedRealtime = SystemClock.elapsedRealtime() + ttlMillis,
        )
    }

    @Synchronized
    fun snapshotFor(ownerUid: Long, targetUid: Long): Snapshot? {
        val snapshot = current ?: return null
        if (snapshot.expireElapsedRealtime <= SystemClock.elapsedRealtime()) {
            current = null
            return null
        }
        // An unexpired snapshot for a different owner or target yields null but stays stored.
        return snapshot.takeIf {
            it.ownerUid == ownerUid && it.targetUid == targetUid
        }
    }

    @Synchronized
    fun isCurrentTask(ownerUid: Long, taskId: Long): Boolean {
        val snapshot = current ?: return false
        if (snapshot.expireElapsedRealtime <= SystemClock.elapsedRealtime()) {
            current = null
            return false
        }
        return snapshot.ownerUid == ownerUid && snapshot.taskId == taskId
    }

    @Synchronized
    fun clearCurrent(taskId: Long = 0L) {
        val snapshot = current ?: return
        // The default of 0, or any non-positive id, clears whatever task is current, while a
        // positive id clears only that task.
        if (taskId <= 0L || snapshot.taskId == taskId) {
            current = null
        }
    }

    @Synchronized
    fun markReplySent(
        snapshot: Snapshot,
        anchorMessageId: String,
        anchorMessageTime: Long,
    ): PendingResult {
        val nowElapsed = SystemClock.elapsedRealtime()
        val existing = pendingResult
        // A live pending result for the same owner, task and target is returned unchanged, so
        // repeat calls keep the first anchor id, time and keep window. rewardCount is not
        // compared.
        if (
            existing != null &&
            existing.ownerUid == snapshot.ownerUid &&
            existing.taskId == snapshot.taskId &&
            existing.targetUid == snapshot.targetUid &&
            existing.keepUntilElapsedRealtime > nowElapsed
        ) {
            return existing
        }
        val next = PendingResult(
            ownerUid = snapshot.ownerUid,
            taskId = snapshot.taskId,
            targetUid = snapshot.targetUid,
            rewardCount = snapshot.rewardCount,
            anchorMessageId = anchorMessageId,
            anchorMessageTime = anchorMessageTime,
            keepUntilElapsedRealtime = nowElapsed + PENDING_RESULT_KEEP_MILLIS,
        )
        pendingResult = next
        return next
    }

    @Synchronized
    fun anchorConfirmedReply(
        ownerUid: Long,
        targetUid: Long,
        taskId: Long,
        anchorMessageId: String,
    ) {
        val existing = pendingResult ?: return
        if (
            existing.ownerUid != ownerUid ||
            existing.targetUid != targetUid ||
            existing.taskId != taskId ||
            !anchorMessageId.matches(Regex("self:[a-f0-9]{32}"))
        ) {
            return
        }
        pendingResult = existing.copy(anchorMessageId = anchorMessageId)
    }

    @Synchronized
    fun pendingFor(ownerUid: Long, targetUid: Long): PendingResult? {
        val pending = pendingResult ?: return null
        if (pending.keepUntilElapsedRealtime <= SystemClock.elapsedRealtime()) {
            pendingResult = null
            return null
        }
        return pending.takeIf {
            it.ownerUid == ownerUid && it.targetUid == targetUid
        }
    }

    @Synchronized
    fun clearPending(taskId: Long) {
        val pending = pendingResult ?: return
        // Unlike clearCurrent, a non-positive taskId has no wildcard meaning here.
        if (pending.taskId == taskId) {
            pendingResult = null
        }
    }

    @Synchronized
    fun markConfirmed(
        taskId: Long,
        rewardCount: Int,
        rewardExpireHours: Int,
    ): ConfirmedNotice? {
        val pending = pendingResult ?: return null
        // Without a pending result for this taskId, nothing changes and null is returned.
        if (pending.taskId != taskId) return null
        val notice = ConfirmedNotice(
            ownerUid = pending.ownerUid,
            taskId = pending.taskId,
            targetUid = pending.targetUid,
            rewardCount = rewardCount.takeIf { it > 0 } ?: pending.rewardCount,
            rewardExpireHours = rewardExpireHours.coerceAtLeast(0),
            anchorMessageId = pending.anchorMessageId,
            anchorMessageTime = pending.anchorMessageTime,
            keepUntilElapsedRealtime = SystemClock.elapsedRealtime() + CONFIRMED_NOTICE_KEEP_MILLIS,
        )
        // The new notice replaces any earlier one. The nested clearCurrent call takes the same
        // monitor again, and it removes the snapshot only when that snapshot has this taskId or
        // when taskId is non-positive.
        pendingResult = null
        confirmedNotice = notice
        clearCurrent(taskId)
        return notice
    }

    @Synchronized
    fun confirmedFor(ownerUid: Long, targetUid: Long): ConfirmedNotice? {
        val notice = confirmedNotice ?: return null
        if (notice.keepUntilElapsedRealtime <= SystemClock.elapsedRealtime()) {
            confirmedNotice = null
            return null
        }
        return notice.takeIf {
            it.ownerUid == ownerUid && it.targetUid == targetUid
        }
    }
}
