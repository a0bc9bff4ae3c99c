/*
 * Holds the LiveData for the story meeting home, list, detail and feed screens, and starts each
 * load on the view model's scope. Home, list and detail results are posted only when non-null, so
 * a failed request leaves the previous value in place. The feed is handed to
 * StoryMeetingFeedPager, which fetches pages through repository.list, passes them through
 * WeightedSorter and reports its state back through updateFeedState. currentKeyword is shared
 * between loadFeed calls as the default keyword.
 */
package com.torletor.module_main.viewmodule

import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_http.bean.StoryMeetingHomeBean
import com.torletor.lib_http.bean.StoryMeetingItemBean
import com.torletor.lib_http.bean.StoryMeetingListBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.FavoriteManager
import unnamed.StoryMeetingFeedPager
import unnamed.StoryMeetingRepository
import unnamed.WeightedSorter

class StoryMeetingViewModel : BaseViewModel() {

    // 仓库负责请求
    private val repository = StoryMeetingRepository()

    // 首页数据
    val homeInfo = MutableLiveData<StoryMeetingHomeBean?>()

    // 列表数据
    val listInfo = MutableLiveData<StoryMeetingListBean?>()

    // 详情数据
    val detailInfo = MutableLiveData<StoryMeetingItemBean?>()

    // 信息流状态
    val feedState = MutableLiveData<StoryMeetingFeedPager.State>()

    // 记录当前关键词
    var currentKeyword: String = ""
        private set

    private var listJob: Job? = null

    // 信息流分页器，状态回调在主线程直接更新
    private val feedPager = StoryMeetingFeedPager(
        scope = CoroutineScope(parentJob + Dispatchers.Main.immediate),
        pageSize = 20,
        fetcher = { params -> repository.list(params) },
        listFilter = { input -> WeightedSorter.INSTANCE.sortByScore(input) },
        onStateChanged = { state: StoryMeetingFeedPager.State -> updateFeedState(state) }
    )

    private fun updateFeedState(state: StoryMeetingFeedPager.State) {
        feedState.value = state
    }

    fun loadHome() {
        scope.launch {
            val result = repository.home()
            if (result != null) {
                homeInfo.postValue(result)
            }
        }
    }

    // 组装请求参数
    fun buildParams(
        pageNum: Int,
        pageSize: Int = 20,
        category: String = "",
        recentOnly: Boolean = false,
        recommendOnly: Boolean = false
    ) = HashMap<String, Any>().apply {
        put("pageNum", pageNum)
        put("pageSize", pageSize)
        // A blank category is left out of the map. For example, buildParams(1) yields only
        // pageNum=1 and pageSize=20.
        if (category.isBlank().not()) {
            put("category", category)
        }
        if (recentOnly) put("recentOnly", 1)
        if (recommendOnly) put("recommendOnly", 1)
    }

    // 加载列表数据
    fun loadList(pageNum: Int = 1, category: String = "", recentOnly: Boolean = false) {
        // Cancelling the previous job keeps an older, slower request from posting its result over
        // a newer one.
        listJob?.cancel()
        listJob = scope.launch {
            val params = buildParams(pageNum, category = category, recentOnly = recentOnly)
            val result = repository.list(params)
            if (result != null) {
                listInfo.postValue(result)
            }
        }
    }

    // 加载详情
    fun loadDetail(id: String) {
        if (id.isBlank()) return
        scope.launch {
            val result = repository.detail(id)
            if (result != null) {
                detailInfo.postValue(result)
            }
        }
    }

    fun loadFeed(
        category: String,
        reset: Boolean = false,
        keyword: String = currentKeyword
    ) {
        // The trimmed keyword is stored first, so later calls that pass no keyword reuse it.
        currentKeyword = keyword.trim()
        // The "like" category is built from FavoriteManager's ids through loadFromItems instead of
        // going through switchCategory.
        if (category == "like") {
            val ids = FavoriteManager.getFavorites()
            feedPager.loadFromItems(category, ids, currentKeyword)
            return
        }
        feedPager.switchCategory(category, reset, currentKeyword)
    }

    fun loadMoreFeed() {
        feedPager.loadNextPage()
    }

    fun refreshFeed() {
        feedPager.retry()
    }

    fun selectCategory(category: String) {
        // When applyListFilter returns true, the feed is not reloaded. Otherwise the category is
        // loaded from scratch with the current keyword.
        if (feedPager.applyListFilter(category)) return
        loadFeed(category, reset = true)
    }
}
