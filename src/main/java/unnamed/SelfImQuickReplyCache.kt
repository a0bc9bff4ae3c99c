/*
 * Keeps per-account quick-reply suggestions and a chat notice in memory, mirrored to MMKV under
 * keys suffixed with the uid. Every public entry first calls refreshCache, which compares the
 * session's uid and token with the cached ones and, on a change, resets rotation and sync state
 * and reloads the pool and notice from MMKV. It returns 0 when there is no session or the
 * requested uid is not the session's, and callers then return empty or do nothing. All state is
 * guarded by the object's monitor. prefetchIfNeeded leaves the lock during the network call and
 * drops the result if the account changed meanwhile.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

// ── SelfImQuickReplyCache ──
// 快捷回复缓存: 按 uid+token 隔离,本地池最多保留 MAX_CACHE_SIZE 条,以 MMKV 持久化; 取用时按轮转顺序返回少量建议语.
// 远端拉取有节流: 池内不少于 4 条且距上次同步不足 MIN_FETCH_INTERVAL_MS 时跳过,拉取结果合并存入本地池.
object SelfImQuickReplyCache {

    private const val MAX_CACHE_SIZE = 24
    private const val MIN_FETCH_INTERVAL_MS = 5 * 60 * 1000L

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val gson = Gson()
    private val listType = object : TypeToken<List<String>>() {}.type

    /**
     * 0 means nothing is loaded; refreshCache accepts only a positive uid, so the first valid call
     * always loads from MMKV.
     */
    private var cachedUid: Long = 0L
    private var cachedToken: String = ""
    private var cachedItems: List<String> = emptyList()
    private var hasNotice: Boolean = false
    private var noticeText: String = ""
    private var rotateIndex: Int = 0
    /**
     * elapsedRealtime of the last storeReplies that had non-empty input; 0 means no sync for this
     * account yet.
     */
    private var lastSyncTime: Long = 0L
    /**
     * Stops overlapping fetches; it is reset to false when the account changes or when a fetch for
     * the current account returns.
     */
    private var prefetching = false

    @Synchronized
    fun getNoticeText(uid: Long): String? {
        val targetUid = refreshCache(uid)
        if (targetUid == 0L || !hasNotice) return null
        return noticeText
    }

    @Synchronized
    fun getQuickReplies(uid: Long): List<String> {
        val targetUid = refreshCache(uid)
        if (targetUid == 0L) return emptyList()
        return cachedItems
    }

    @Synchronized
    fun refreshCache(uid: Long = 0L): Long {
        val selfUid = UserSession.getUid().toLongOrNull() ?: 0L
        val token = UserSession.getToken()
        if (selfUid <= 0 || token.isEmpty()) return 0L
        // A uid of 0 means whichever account is logged in; a positive uid must match it.
        if (uid > 0L && selfUid != uid) return 0L

        // A new token reloads state even for the same uid, and the token check at the end of a
        // fetch then discards an in-flight response.
        if (selfUid != cachedUid || token != cachedToken) {
            cachedUid = selfUid
            cachedToken = token
            rotateIndex = 0
            lastSyncTime = 0L
            prefetching = false

            val mmkv = runCatching { MMKV.defaultMMKV() }.getOrNull()
            val raw = mmkv?.decodeString(buildPoolKey(selfUid), "") ?: ""
            if (raw.isBlank()) {
                cachedItems = emptyList()
            } else {
                val list = runCatching { gson.fromJson<List<String>>(raw, listType) }
                    .getOrNull()
                    .orEmpty()
                // Stored data is normalised on load too: trimmed, blanks dropped, duplicates
                // removed, at most MAX_CACHE_SIZE kept.
                cachedItems = list
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
                    .distinct()
                    .take(MAX_CACHE_SIZE)
            }

            // The known flag tells a stored notice, even an empty one, apart from no notice ever
            // stored.
            hasNotice = mmkv?.decodeBool(buildNoticeKnownKey(selfUid), false) == true
            noticeText = if (hasNotice) {
                mmkv?.decodeString(buildNoticeKey(selfUid), "") ?: ""
            } else {
                ""
            }
        }
        return selfUid
    }

    // 从本地池按轮转顺序取出 count 条,排除已展示过的文本(exclude).
    // 排除后不多于 count 条时全部返回,此时不推进轮转指针.
    @Synchronized
    fun pickReplies(
        uid: Long = 0L,
        exclude: Set<String> = emptySet(),
        count: Int = 2,
    ): List<String> {
        val targetUid = refreshCache(uid)
        if (targetUid == 0L || count <= 0) return emptyList()
        val candidates = cachedItems.filter { it !in exclude }
        if (candidates.isEmpty()) return emptyList()
        if (candidates.size <= count) return candidates

        val total = candidates.size
        // The double modulo keeps start inside the filtered list, whose size changes with exclude.
        // Example: 5 candidates, rotateIndex 4, count 2 gives indices 4 and 0, and rotateIndex
        // becomes 1.
        val start = ((rotateIndex % total) + total) % total
        rotateIndex = (start + count) % total
        return (0 until count).map { candidates[(start + it) % total] }
    }

    private fun buildPoolKey(uid: Long): String {
        return "self_im_quick_reply_pool_v1:$uid"
    }

    private fun buildNoticeKnownKey(uid: Long): String {
        return "self_im_chat_notice_known_v1:$uid"
    }

    private fun buildNoticeKey(uid: Long): String {
        return "self_im_chat_notice_v1:$uid"
    }

    fun prefetchIfNeeded() {
        var targetUid = 0L
        var targetToken = ""
        synchronized(this) {
            targetUid = refreshCache()
            // This return leaves prefetchIfNeeded itself, since synchronized is an inline
            // function.
            if (targetUid == 0L || prefetching) return
            val now = SystemClock.elapsedRealtime()
            val hasPool = cachedItems.size >= 4
            // The throttle applies only when the pool has at least 4 items; a smaller pool is
            // fetched again on every call.
            if (hasPool && lastSyncTime > 0L && now - lastSyncTime < MIN_FETCH_INTERVAL_MS) {
                return
            }
            prefetching = true
            targetToken = cachedToken
        }
        scope.launch {
            val response = runCatching { ApiServiceHolder.getInstance().getChatRecommend() }.getOrNull()
            synchronized(this@SelfImQuickReplyCache) {
                // After an account switch, refreshCache has already reset prefetching, so the
                // stale response is simply dropped.
                if (cachedUid != targetUid || cachedToken != targetToken) return@synchronized
                prefetching = false
                // A failed or empty response clears prefetching but leaves lastSyncTime alone, so
                // the next call may fetch again at once.
                val list = response?.list.orEmpty()
                if (list.isNotEmpty()) {
                    // storeReplies locks the same monitor, which is re-entrant, so calling it
                    // while holding the lock is allowed.
                    storeReplies(uid = targetUid, replies = list)
                }
            }
        }
    }

    @Synchronized
    // 将远端返回的快捷回复列表持久化到本地 MMKV 池,合并去重后保留最多 MAX_CACHE_SIZE 条(含已有).
    fun storeReplies(uid: Long, replies: List<String>?) {
        val targetUid = refreshCache(uid)
        if (targetUid == 0L) return

        val incoming = replies.orEmpty()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
        if (incoming.isEmpty()) return

        // New replies go first, so the cap drops the oldest tail: incoming [a, b] and cached [b,
        // c] merge to [a, b, c].
        val merged = (incoming + cachedItems).distinct().take(MAX_CACHE_SIZE)
        // The sync time is stamped before the equality check, so an unchanged pool still starts
        // the fetch throttle.
        lastSyncTime = SystemClock.elapsedRealtime()
        if (merged == cachedItems) return

        cachedItems = merged
        runCatching {
            MMKV.defaultMMKV()?.encode(buildPoolKey(targetUid), gson.toJson(merged))
        }
    }

    @Synchronized
    // 存储最新一条 notice 并标记 known; 与当前 notice 相同时不再写入.
    fun storeNotice(uid: Long, notice: String) {
        val targetUid = refreshCache(uid)
        if (targetUid == 0L) return
        // An identical notice is not written again; a different one replaces it in memory even if
        // the MMKV write below fails.
        if (hasNotice && noticeText == notice) return

        hasNotice = true
        noticeText = notice
        runCatching {
            val mmkv = MMKV.defaultMMKV()
            mmkv?.encode(buildNoticeKnownKey(targetUid), true)
            mmkv?.encode(buildNoticeKey(targetUid), notice)
        }
    }
}
