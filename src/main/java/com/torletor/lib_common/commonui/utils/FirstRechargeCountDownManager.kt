/*
 * Computes countdown state for two timers from a per-user start time. The first-recharge timer
 * repeats a 900-second cycle of 600 seconds active plus 300 seconds cool-down, anchored at a start
 * time held only in memory. resetSession sets that start, clearSession drops it, and getSnapshot
 * creates it on first read. The soft timer repeats 24-hour rounds from a start time stored through
 * UserSession.readLong/writeLong, so it carries across process restarts. Blank user ids share one
 * default key, and the formatting helpers turn remaining milliseconds into text.
 */
package com.torletor.lib_common.commonui.utils

import unnamed.UserSession
import java.util.Collections

object FirstRechargeCountDownManager {

    data class Snapshot(
        /** 倒计时剩余毫秒。 */
        val remainMs: Long,
        /** 是否处于倒计时阶段。 */
        val isActive: Boolean,
        /** 冷却剩余毫秒。 */
        val coolDownRemainMs: Long
    )

    /**
     * 首充总时长：600 秒（10 分钟）。先倒完首轮，再接 300 秒冷却。
     */
    const val ACTIVE_DURATION_MS = 600L * 1000L

    // 冷却 300 秒
    private const val COOL_DOWN_DURATION_MS = 300L * 1000L

    private const val CYCLE_DURATION_MS = ACTIVE_DURATION_MS + COOL_DOWN_DURATION_MS
    private const val SOFT_DURATION_MS = 24L * 60L * 60L * 1000L
    private const val SOFT_START_KEY_PREFIX = "soft_first_recharge_countdown_start_"
    private const val DEFAULT_USER_KEY = "_first_recharge_default_"
    /**
     * The map is synchronized per call, but getSnapshot still locks it around getOrPut because
     * that read-then-write is not atomic on its own.
     */
    private val sessionStartMap: MutableMap<String, Long> = Collections.synchronizedMap(mutableMapOf())

    @JvmStatic
    @JvmOverloads
    fun resetSession(userId: String = UserSession.currentUserId(), nowMs: Long = System.currentTimeMillis()) {
        sessionStartMap[normalizeUserId(userId)] = nowMs
    }

    @JvmStatic
    @JvmOverloads
    fun getSnapshot(userId: String = UserSession.currentUserId(), nowMs: Long = System.currentTimeMillis()): Snapshot {
        val uid = normalizeUserId(userId)
        // The first read for a user records nowMs as the start, so that snapshot reports the full
        // 600 seconds remaining.
        val startMs = synchronized(sessionStartMap) { sessionStartMap.getOrPut(uid) { nowMs } }
        // A nowMs earlier than the stored start, for example after the clock moves back, counts as
        // zero elapsed.
        val elapsedMs = (nowMs - startMs).coerceAtLeast(0L)
        // Example: 700 s elapsed gives 700000 ms in cycle, past 600000, so cool-down has 200 s
        // left; 950 s elapsed wraps to 50 s, leaving 550 s active.
        val inCycleMs = elapsedMs % CYCLE_DURATION_MS
        return if (inCycleMs < ACTIVE_DURATION_MS) {
            Snapshot(remainMs = ACTIVE_DURATION_MS - inCycleMs, isActive = true, coolDownRemainMs = 0L)
        } else {
            Snapshot(
                remainMs = 0L,
                isActive = false,
                coolDownRemainMs = CYCLE_DURATION_MS - inCycleMs
            )
        }
    }

    @JvmStatic
    fun formatMinuteSecond(ms: Long): String {
        // Example: 125999 ms truncates to 125 s, which formats as "02分05秒". Minutes are not
        // capped, so one hour shows "60分00秒".
        val second = (ms.coerceAtLeast(0L) / 1000L)
        val min = second / 60L
        val sec = second % 60L
        return "${min.twoDigits()}分${sec.twoDigits()}秒"
    }

    @JvmStatic
    fun formatHourMinuteSecond(ms: Long): String {
        val (h, m, s) = splitHourMinuteSecond(ms)
        return "${h.twoDigits()}:${m.twoDigits()}:${s.twoDigits()}"
    }

    /**
     * Soft First Recharge（24 小时）：分屏为 [0, [SOFT_DURATION_MS]) 一轮，到 0 后下一毫秒起自动再满一轮，永不卡 0。
     */
    @JvmStatic
    @JvmOverloads
    fun getSoftSnapshot(userId: String = UserSession.currentUserId(), nowMs: Long = System.currentTimeMillis()): Snapshot {
        val uid = normalizeUserId(userId)
        val key = SOFT_START_KEY_PREFIX + uid
        var startMs = UserSession.readLong(key)
        // A stored value of zero or less is treated as unset, and a start in the future is
        // replaced by now; both are persisted at once.
        if (startMs <= 0L || startMs > nowMs) {
            startMs = nowMs
            UserSession.writeLong(key, startMs)
        }
        val elapsedMs = (nowMs - startMs).coerceAtLeast(0L)
        val inCycleMs = elapsedMs % SOFT_DURATION_MS
        // The remaining time lies in (0, 24h]: at exactly 24 h elapsed, inCycleMs is 0 and a full
        // round is reported.
        val remain = SOFT_DURATION_MS - inCycleMs
        return Snapshot(remainMs = remain, isActive = true, coolDownRemainMs = 0L)
    }

    @JvmStatic
    @JvmOverloads
    fun clearSession(userId: String = UserSession.currentUserId()) {
        sessionStartMap.remove(normalizeUserId(userId))
    }

    @JvmStatic
    fun splitHourMinuteSecond(ms: Long): LongArray {
        // Example: 3725000 ms is 3725 s, which splits into 1 h, 2 min, 5 s ("01:02:05"). Hours are
        // not wrapped at 24.
        val second = (ms.coerceAtLeast(0L) / 1000L)
        val hour = second / 3600L
        val min = (second % 3600L) / 60L
        val sec = second % 60L
        return longArrayOf(hour, min, sec)
    }

    private fun normalizeUserId(userId: String): String {
        // Trims the id first, so " 42 " and "42" share a session, and an all-space id maps to
        // DEFAULT_USER_KEY.
        return userId.trim().ifEmpty { DEFAULT_USER_KEY }
    }

    @JvmStatic
    fun Long.twoDigits(): String = if (this < 10L) "0$this" else "$this"
}
