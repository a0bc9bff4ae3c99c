/*
 * Keeps the first page of each of two dynamic feed types in memory and in the app cache directory,
 * plus short-lived detail seeds, all stamped with the current login so another account never sees
 * them. loadFeed holds a per-type mutex, looks up the cached page (memory first, then disk), and
 * either returns a page fetched within the last 30 seconds or requests the list, with the banner
 * alongside for type 0. It then stores page 1 in both maps and writes it atomically to disk.
 * prefetch runs this for type 0 and hands the items to DynamicFeedPrefetcher. The edit methods
 * build changed copies of cached pages and swap them into both maps.
 */
package unnamed

import android.util.AtomicFile
import com.google.gson.Gson
import com.torletor.lib_base.cdx.base.BaseApplication
import com.torletor.lib_http.bean.ChatBannerBean
import com.torletor.lib_http.bean.CommunityDynamicItemBean
import com.torletor.lib_http.bean.DynaDetailBean
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object DynamicFeedWarmStart {
    /**
     * 24 hours, 86,400,000 ms; a cached page older than this, or saved with a later clock time, is
     * rejected.
     */
    private const val PAGE_TTL_MS = 24 * 60 * 60 * 1000L
    /**
     * A network-loaded page 1 younger than 30 s is served again by loadFeed without a request.
     */
    private const val WARM_TTL_MS = 30 * 1000L
    private const val DETAIL_TTL_MS = 60 * 1000L
    /**
     * 524,288 bytes, checked against the file length before reading and against the JSON bytes
     * before writing.
     */
    private const val MAX_CACHE_BYTES = 512 * 1024

    data class Page(
        val owner: String,
        val type: Int,
        val sessionId: String,
        val items: List<CommunityDynamicItemBean>,
        val hasNext: Boolean,
        val savedAt: Long,
        val pageNum: Int = 1,
        val banner: ChatBannerBean? = null
    )

    data class DetailSeed(
        val owner: String,
        val detail: DynaDetailBean,
        val online: Int,
        val savedAt: Long
    )

    private val gson = Gson()
    private val pagesByType = ConcurrentHashMap<Int, Page>()
    /**
     * Holds the exact instance stored by the last network load. loadFeed compares with === against
     * it, so a page only restored from disk is never treated as warm.
     */
    private val warmPagesByType = ConcurrentHashMap<Int, Page>()
    private val detailSeeds = ConcurrentHashMap<String, DetailSeed>()
    /**
     * Indexed by dynaType, so every caller must pass 0 or 1.
     */
    private val pageLocks = arrayOf(Mutex(), Mutex())

    fun removeDynamic(dynamicId: String) {
        if (dynamicId.isBlank()) return
        detailSeeds.remove(dynamicId)
        for (index in 0 until 2) {
            val page = pagesByType[index] ?: continue
            val nextItems = page.items.filterNot { it.id == dynamicId }
            if (nextItems.size != page.items.size) {
                val nextPage = page.copy(items = nextItems)
                // replace compares with equals, so the filtered copy is dropped if another thread
                // has stored a different page since it was read.
                if (!pagesByType.replace(index, page, nextPage)) continue
                if (warmPagesByType[index] === page) {
                    warmPagesByType[index] = nextPage
                }
                // Holds the same monitor as writePage, so the identity check and the write happen
                // together and a page replaced in the meantime is not written.
                synchronized(this) {
                    if (pagesByType[index] === nextPage) writePage(nextPage)
                }
            }
        }
    }

    fun cacheDetail(item: CommunityDynamicItemBean) {
        if (item.id.isBlank()) return
        // Expired seeds are pruned only after the map passes 24 entries, and only those older than
        // 60 s go. If all are fresh, the map keeps growing.
        if (detailSeeds.size > 24) {
            val now = System.currentTimeMillis()
            detailSeeds.entries.removeIf { now - it.value.savedAt > DETAIL_TTL_MS }
        }
        // The seed is stamped with the current session, so getFreshDetail drops it after a login
        // change.
        detailSeeds[item.id] = DetailSeed(
            owner = sessionKey(),
            detail = DynaDetailBean(
                id = item.id,
                uid = item.uid,
                userName = item.userName,
                avatar = item.avatar,
                age = item.age,
                sex = item.sex,
                content = item.content,
                imgs = item.imgs,
                subject = item.subject,
                toChat = item.toChat,
                realType = item.realType,
                status = item.status,
                hasLike = item.hasLike,
                likes = item.likes,
                comments = item.comments,
                createTimestamp = item.createTimestamp,
                city = item.city,
                hideLocation = item.hideLocation
            ),
            online = item.online,
            savedAt = System.currentTimeMillis()
        )
    }

    internal fun prefetch(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            try {
                // Items cached on disk are prefetched first, before the network result arrives.
                val cached = restorePage(0)
                withContext(Dispatchers.Main) {
                    cached?.takeIf { it.owner == sessionKey() }?.items?.let {
                        DynamicFeedPrefetcher.prefetchItems(BaseApplication.instance, it)
                    }
                }
                // loadFeed reuses the cached page's sessionId when one exists, so this generated
                // "_warm" id is used only with no cached page.
                val latest = loadFeed(0, 1, System.currentTimeMillis().toString() + "_warm", false)
                withContext(Dispatchers.Main) {
                    latest?.takeIf { it.owner == sessionKey() }?.items?.let {
                        DynamicFeedPrefetcher.prefetchItems(BaseApplication.instance, it)
                    }
                }
            } catch (e: Exception) {
                // A failed warm start is ignored; the feed loads normally later.
            }
        }
    }

    /**
     * Example: a page saved 25 hours ago, or saved under another user id or token, gives null.
     */
    internal fun getFreshPage(dynaType: Int): Page? {
        val page = pagesByType[dynaType] ?: return null
        val now = System.currentTimeMillis()
        return page.takeIf { it.owner == sessionKey() && now - it.savedAt in 0..PAGE_TTL_MS }
    }

    internal fun getFreshDetail(dynamicId: String): DetailSeed? {
        if (dynamicId.isBlank()) return null
        val seed = detailSeeds[dynamicId] ?: return null
        val owner = sessionKey()
        val now = System.currentTimeMillis()
        // A stale seed, or one from another session, is removed as it is read.
        if (seed.owner != owner || now - seed.savedAt !in 0..DETAIL_TTL_MS) {
            detailSeeds.remove(dynamicId)
            return null
        }
        return seed
    }

    internal suspend fun restorePage(dynaType: Int): Page? {
        return pageLocks[dynaType].withLock { readPageFromDisk(dynaType) }
    }

    internal suspend fun loadFeed(dynaType: Int, pageNum: Int, sessionId: String, force: Boolean): Page? {
        require(dynaType in 0..1)
        require(pageNum > 0)
        return pageLocks[dynaType].withLock {
            val owner = sessionKey()
            val userId = UserSession.currentUserId()
            // Page 1 goes through readPageFromDisk, which checks memory first. Later pages use
            // only the in-memory copy, and only to carry its sessionId forward.
            val cachedBeforeLoad = if (pageNum == 1) readPageFromDisk(dynaType) else getFreshPage(dynaType)
            // Example: a load at time t makes the page warm. A non-forced call at t+10 s returns
            // it with no request; at t+31 s it fetches again.
            if (
                pageNum == 1 &&
                !force &&
                cachedBeforeLoad != null &&
                warmPagesByType[dynaType] === cachedBeforeLoad &&
                System.currentTimeMillis() - cachedBeforeLoad.savedAt in 0..WARM_TTL_MS
            ) {
                return@withLock cachedBeforeLoad
            }

            // Reusing the cached sessionId keeps later pages in the same server-side listing as
            // page 1.
            val activeSessionKey = cachedBeforeLoad?.sessionId ?: sessionId
            val formMap = hashMapOf<String, Any>().apply {
                put("pageNum", pageNum)
                // Matches the 20-item limit that readPageFromDisk enforces on restored pages.
                put("pageSize", 20)
                put("dynamicSessionId", activeSessionKey)
            }
            val (listBean, banner) = coroutineScope {
                // The banner is only requested for type 0 page 1, and it runs at the same time as
                // the list request.
                val bannerDeferred = if (dynaType == 0 && pageNum == 1) {
                    async {
                        try {
                            ApiServiceHolder.api.fetchChatBanner()
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            null
                        }
                    }
                } else {
                    null
                }
                val listBean = if (dynaType == 1) {
                    ApiServiceHolder.api.fetchDynaListByType(formMap)
                } else {
                    ApiServiceHolder.api.fetchDynaList(formMap)
                }
                listBean to bannerDeferred?.await()
            }
            // The account changed while the request was running, so the result is dropped.
            if (sessionKey() != owner || UserSession.currentUserId() != userId) {
                return@withLock null
            }
            val page = Page(
                owner = owner,
                type = dynaType,
                sessionId = activeSessionKey,
                items = listBean.list,
                hasNext = listBean.hasNext,
                savedAt = System.currentTimeMillis(),
                pageNum = pageNum,
                banner = banner
            )
            // Only page 1 is cached and written. Later pages are only returned to the caller.
            if (pageNum == 1) {
                pagesByType[dynaType] = page
                warmPagesByType[dynaType] = page
                writePage(page)
            }
            page
        }
    }

    private fun feedFile(dynaType: Int): AtomicFile {
        return AtomicFile(File(BaseApplication.instance.cacheDir, "dynamic_feed_v1_$dynaType.json"))
    }

    /**
     * Callers hold the per-type mutex.
     */
    private fun readPageFromDisk(dynaType: Int): Page? {
        getFreshPage(dynaType)?.let { return it }
        val owner = sessionKey()
        val content = try {
            val atomicFile = feedFile(dynaType)
            // An oversized file is skipped without reading it. Any I/O error gives null.
            if (atomicFile.baseFile.length() > MAX_CACHE_BYTES) return null
            atomicFile.openRead().use { it.readBytes() }
        } catch (e: Exception) {
            return null
        }
        return try {
            val bytes = content
            if (bytes.size > MAX_CACHE_BYTES) return null
            val page = gson.fromJson(String(bytes, Charsets.UTF_8), Page::class.java)
            val now = System.currentTimeMillis()
            // Owner is checked against both the key taken at entry and the current key, so a login
            // change during the read rejects the page. It also rejects other types, pages other
            // than page 1, blank sessions, more than 20 items and expired pages.
            if (
                page == null ||
                page.owner != owner ||
                sessionKey() != owner ||
                page.type != dynaType ||
                page.pageNum != 1 ||
                page.sessionId.isBlank() ||
                page.items.size > 20 ||
                now - page.savedAt !in 0..PAGE_TTL_MS
            ) return null
            // The restored page goes into pagesByType but not warmPagesByType, so loadFeed still
            // fetches over the network after a restore.
            pagesByType[dynaType] = page
            page
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The object's monitor serializes all writers, including the check in removeDynamic.
     */
    @Synchronized
    private fun writePage(page: Page) {
        val atomicFile = feedFile(page.type)
        var output: FileOutputStream? = null
        try {
            val payload = gson.toJson(page).toByteArray(Charsets.UTF_8)
            // Nothing is written if the payload is oversized or the session changed since the page
            // was built.
            if (payload.size > MAX_CACHE_BYTES || page.owner != sessionKey()) return
            // AtomicFile writes to a separate file and replaces the base file only in finishWrite;
            // failWrite discards the partial write.
            output = atomicFile.startWrite()
            output!!.write(payload)
            atomicFile.finishWrite(output)
        } catch (e: Exception) {
            output?.let(atomicFile::failWrite)
        }
    }

    /**
     * Changing either the user id or the token makes every cached page and seed belong to a
     * different owner.
     */
    fun sessionKey(): String {
        return "${UserSession.getUserId()}|${UserSession.getLoginToken()}"
    }

    fun updateChatStatus(userId: String, toChat: Int) {
        if (userId.isBlank()) return
        for (index in 0 until 2) {
            val page = pagesByType[index] ?: continue
            var changed = false
            // likes, comments and isOpen are set again on the new item, so it keeps their current
            // values whatever copy() carries over.
            val nextItems = page.items.map { item ->
                if (item.uid == userId && item.toChat != toChat) {
                    changed = true
                    item.copy(toChat = toChat).also {
                        it.likes = item.likes
                        it.comments = item.comments
                        it.isOpen = item.isOpen
                    }
                } else item
            }
            // Changes here stay in memory and are not passed to writePage. savedAt is kept, so the
            // warm window still counts from the original load.
            if (changed) {
                val nextPage = page.copy(items = nextItems)
                pagesByType[index] = nextPage
                if (warmPagesByType[index] === page) warmPagesByType[index] = nextPage
            }
        }
        // Seeds are changed in place, not replaced.
        detailSeeds.values.forEach { seed ->
            if (seed.detail.uid == userId) seed.detail.toChat = toChat
        }
    }

    fun updateComments(dynamicId: String, comments: Int) {
        // Negative counts are ignored. Only items whose count actually differs are copied.
        if (dynamicId.isBlank() || comments < 0) return
        for (index in 0 until 2) {
            val page = pagesByType[index] ?: continue
            var changed = false
            val nextItems = page.items.map { item ->
                if (item.id == dynamicId && item.comments != comments) {
                    changed = true
                    item.copy().also { copy ->
                        copy.likes = item.likes
                        copy.comments = comments
                        copy.isOpen = item.isOpen
                    }
                } else item
            }
            if (changed) {
                val nextPage = page.copy(items = nextItems)
                pagesByType[index] = nextPage
                if (warmPagesByType[index] === page) warmPagesByType[index] = nextPage
            }
        }
        detailSeeds[dynamicId]?.detail?.comments = comments
    }

    fun updateLike(dynamicId: String, like: Boolean, likes: Int) {
        if (dynamicId.isBlank()) return
        // Example: likes = -1 is stored as 0.
        val safeLikes = likes.coerceAtLeast(0)
        for (index in 0 until 2) {
            val page = pagesByType[index] ?: continue
            var changed = false
            val nextItems = page.items.map { item ->
                if (item.id == dynamicId) {
                    // Set for any matching id, even when the values are unchanged, so the page is
                    // replaced whenever it contains the item.
                    changed = true
                    item.copy(hasLike = if (like) 1 else 0).also {
                        it.likes = safeLikes
                        it.comments = item.comments
                        it.isOpen = item.isOpen
                    }
                } else item
            }
            if (changed) {
                val nextPage = page.copy(items = nextItems)
                pagesByType[index] = nextPage
                if (warmPagesByType[index] === page) warmPagesByType[index] = nextPage
            }
        }
        detailSeeds[dynamicId]?.detail?.let {
            it.hasLike = if (like) 1 else 0
            it.likes = safeLikes
        }
    }
}
