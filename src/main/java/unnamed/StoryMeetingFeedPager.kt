/*
 * Pages a list of story meeting items by category and optional keyword. It keeps one merged entry
 * per category and keyword pair in an in-memory cache and reports every change through
 * onStateChanged. The public methods share the job, the generation counter, the cache and the
 * current category and keyword, and every visible change goes through updateState. Network loads
 * go through fetch, which publishes a loading state at once and then launches a coroutine that
 * builds the request parameters, calls fetcher and merges the results into the cache. The
 * generation counter, together with the category and keyword fields, lets a late response see that
 * it has been superseded and drop itself.
 */
package unnamed

import com.torletor.lib_http.bean.StoryMeetingItemBean
import com.torletor.lib_http.bean.StoryMeetingListBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class StoryMeetingFeedPager(
    private val scope: CoroutineScope,
    private val pageSize: Int,
    private val fetcher: suspend (Map<String, Any>) -> StoryMeetingListBean?,
    private val listFilter: (List<StoryMeetingItemBean>) -> List<StoryMeetingItemBean>,
    private val onStateChanged: (State) -> Unit
) {
    data class State(
        val category: String,
        val items: List<StoryMeetingItemBean> = emptyList(),
        val hasNext: Boolean = false,
        val loading: Boolean = false,
        val failed: Boolean = false,
        val keyword: String = ""
    )

    data class Page(
        val items: List<StoryMeetingItemBean>,
        val nextPage: Int,
        val hasNext: Boolean
    )

    private var job: Job? = null
    /**
     * Incremented whenever a new category or item set replaces the current one; fetch captures it
     * so that results from an older request are discarded.
     */
    private var requestGeneration = 0L
    /**
     * Keyed by cacheKey; each entry holds every item loaded so far for that key, not just the last
     * page.
     */
    private val cache = LinkedHashMap<String, Page>()
    private var pageNum = 1
    private var category = "recommend"
    private var keyword = ""

    var state = State(category = category)
        private set

    private fun cacheKey(category: String, keyword: String): String {
        // A blank keyword maps to the bare category, so ("news", "") gives "news" while ("news",
        // "ai") gives "news|kw:ai"; callers trim the keyword first, so padded spellings share one
        // entry.
        return if (keyword.isBlank()) category else "$category|kw:$keyword"
    }

    /**
     * Shows a list supplied by the caller without the network or the cache; any fetch in flight is
     * cancelled and invalidated so it cannot overwrite these items.
     */
    fun loadFromItems(category: String, items: List<StoryMeetingItemBean>, keyword: String = this.keyword) {
        val normalizedKeyword = keyword.trim()
        job?.cancel()
        requestGeneration++
        this.category = category
        this.keyword = normalizedKeyword
        // With a keyword, an item is kept when its title, summary or category name contains it,
        // ignoring case; hasNext is false because these items cannot be paged.
        val filteredItems = if (normalizedKeyword.isEmpty()) {
            items.toList()
        } else {
            items.filter {
                it.title.contains(normalizedKeyword, ignoreCase = true) ||
                    it.summary.contains(normalizedKeyword, ignoreCase = true) ||
                    it.categoryName.contains(normalizedKeyword, ignoreCase = true)
            }
        }
        updateState(
            State(
                category = category,
                items = filteredItems,
                hasNext = false,
                loading = false,
                failed = false,
                keyword = normalizedKeyword
            )
        )
    }

    fun switchCategory(category: String, force: Boolean = false, keyword: String = this.keyword) {
        val normalizedKeyword = keyword.trim()
        // Asking again for the same category and keyword while that load is still running does
        // nothing unless force is set.
        if (!force && category == this.category && normalizedKeyword == this.keyword && state.loading) {
            return
        }
        job?.cancel()
        requestGeneration++
        this.category = category
        this.keyword = normalizedKeyword
        val key = cacheKey(category, normalizedKeyword)
        val cached = cache[key]
        // A cached entry is shown without refetching; force skips the cache and reloads page 1,
        // which replaces the merged list.
        if (!force && cached != null) {
            updateState(
                State(
                    category = category,
                    items = cached.items,
                    hasNext = cached.hasNext,
                    keyword = normalizedKeyword
                )
            )
            return
        }
        fetch(1)
    }

    fun retry() {
        // Only a failed, idle load is retried, at the page number recorded by the last fetch, so a
        // failed next-page request retries that page rather than page 1.
        if (!state.loading && state.failed) {
            fetch(pageNum)
        }
    }

    fun applyListFilter(category: String): Boolean {
        // Only the current category's list without a keyword can be filtered, and only when
        // nothing is loading.
        if (this.category != category || this.keyword.isNotEmpty() || state.loading) {
            return false
        }
        val key = cacheKey(category, "")
        val cached = cache[key] ?: return false
        // A list with zero or one item is left as it is and the call returns false.
        if (cached.items.size <= 1) {
            return false
        }
        val filteredItems = listFilter(cached.items)
        val filtered = cached.copy(items = filteredItems)
        // The filtered list replaces the cache entry, so later pages merge onto the filtered
        // items.
        cache[key] = filtered
        updateState(
            State(
                category = category,
                items = filtered.items,
                hasNext = filtered.hasNext,
                keyword = ""
            )
        )
        return true
    }

    fun loadNextPage() {
        // Paging stops while a load runs, after a failure (retry must clear it first), or when the
        // last response reported no more pages.
        if (state.loading || state.failed || !state.hasNext) {
            return
        }
        // nextPage comes from the cached entry; for example, it is 3 once page 2 has loaded.
        val cachedPage = cache[cacheKey(category, keyword)] ?: return
        fetch(cachedPage.nextPage)
    }

    private fun fetch(pageNum: Int) {
        this.pageNum = pageNum
        val currentCategory = category
        val currentKeyword = keyword
        val key = cacheKey(currentCategory, currentKeyword)
        val generation = requestGeneration
        val cachedPage = cache[key]
        // The loading state keeps any cached items visible, so the list does not go blank during a
        // reload or a next-page fetch.
        updateState(
            State(
                category = currentCategory,
                items = cachedPage?.items ?: emptyList(),
                hasNext = cachedPage?.hasNext ?: false,
                loading = true,
                keyword = currentKeyword
            )
        )
        job = scope.launch {
            val params = mutableMapOf<String, Any>("pageNum" to pageNum, "pageSize" to pageSize)
            // "recommend" sends recommendOnly=1 when there is no keyword and sends neither
            // recommendOnly nor category when there is one; other categories always send category.
            if (currentCategory == "recommend") {
                if (currentKeyword.isEmpty()) {
                    params["recommendOnly"] = 1
                }
            } else {
                params["category"] = currentCategory
            }
            if (currentKeyword.isNotEmpty()) {
                params["keyword"] = currentKeyword
            }
            val response = fetcher(params)
            // Throws if the job was cancelled while fetcher ran, so a cancelled request never
            // updates state.
            coroutineContext.ensureActive()
            // Ignore responses for a request that has since been superseded
            if (generation != requestGeneration || currentCategory != category || currentKeyword != keyword) {
                return@launch
            }
            // A null response marks the load as failed and keeps the previously cached items;
            // pageNum stays set, so retry repeats this page.
            if (response == null) {
                updateState(
                    State(
                        category = currentCategory,
                        items = cachedPage?.items ?: emptyList(),
                        hasNext = cachedPage?.hasNext ?: false,
                        loading = false,
                        failed = true,
                        keyword = currentKeyword
                    )
                )
                return@launch
            }

            // listFilter runs here only for the recommend feed without a keyword.
            val sourceItems = if (currentCategory == "recommend" && currentKeyword.isEmpty()) {
                listFilter(response.list)
            } else {
                response.list
            }
            // Keyed by item id: after page 1, the earlier items come first, and an id sent again
            // replaces the older item in its original position; page 1 starts fresh.
            val mergedItems = LinkedHashMap<Long, StoryMeetingItemBean>()
            if (pageNum > 1) {
                cachedPage?.items?.forEach { mergedItems[it.id] = it }
            }
            sourceItems.forEach { mergedItems[it.id] = it }
            val finalPage = Page(
                items = mergedItems.values.toList(),
                nextPage = pageNum + 1,
                hasNext = response.hasNext && response.list.isNotEmpty()
            )
            cache[key] = finalPage
            updateState(
                State(
                    category = currentCategory,
                    items = finalPage.items,
                    hasNext = finalPage.hasNext,
                    loading = false,
                    failed = false,
                    keyword = currentKeyword
                )
            )
        }
    }

    private fun updateState(newState: State) {
        // The state is assigned before the callback, so a listener that reads state sees the new
        // value.
        state = newState
        onStateChanged(newState)
    }
}
