/*
 * Drives a home screen's recommendation feeds (home, new-user, nearby and video-show) by building
 * request maps, calling HomePageRepository in coroutines and publishing results through LiveData.
 * Each feed keeps a request sequence and a Job: a first-page call bumps the sequence and cancels
 * the old job, and every response is compared with the sequence so results from a superseded
 * request are dropped. First pages of the home and new-user feeds are also stored in a
 * process-wide cache keyed by uid, template mode, feed and filter signature, which expires after
 * five minutes. The age and province filter is kept per uid in SharedPreferences and added to
 * every feed request. Accost requests are de-duplicated per user pair and answered on the main
 * thread only if the session has not changed meanwhile.
 */
package com.torletor.module_main.viewmodule

import com.torletor.lib_common.commonbase.utils.showToast
import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.util.TypedValue
import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.bean.CommonHomeEvent
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.SingleLiveEvent
import com.torletor.lib_common.commonbase.utils.toast
import com.torletor.lib_common.commonui.GApplication
import com.torletor.lib_common.commonui.utils.AccostStateManager
import com.torletor.lib_common.commonui.utils.preloadCommonImageRounded
import com.torletor.lib_http.bean.ChatAccostResultBean
import com.torletor.lib_http.bean.HomeRecommendBean
import com.torletor.module_main.bean.HomeRecommendAgeRange
import com.torletor.module_main.bean.HomeRecommendFilterState
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import unnamed.ApiRepository.ErrorMsg as ApiError
import unnamed.locationCityKey
import unnamed.DataStoreUtil
import unnamed.HomePageRepository
import unnamed.LocationCache
import unnamed.FirstPageLoadState
import unnamed.ThreadExecutors
import unnamed.UserSession
import org.greenrobot.eventbus.EventBus

/**
 * Coroutines run on the scope inherited from BaseViewModel, so cancelling that scope stops every
 * feed and accost job started here.
 */
class HomeChildViewModule : BaseViewModel() {

    private val repository = HomePageRepository()
    /**
     * Filled from SharedPreferences when the instance is built; its current value feeds request
     * parameters, filter signatures and cache keys.
     */
    val recommendFilterState = MutableLiveData(loadFilterState())
    /**
     * Each sequence counts first-page requests for one feed. A coroutine captures the value at
     * launch and posts nothing if the counter has moved on by the time its response arrives.
     */
    private var homeRecommendRequestSeq = 0L
    private var homeRecommendJob: Job? = null
    private var videoShowRequestSeq = 0L
    private var videoShowRecommendJob: Job? = null
    private var nearbyRecommendRequestSeq = 0L
    private var nearbyRecommendJob: Job? = null
    private var newUserRecommendRequestSeq = 0L
    private var newUserRecommendJob: Job? = null
    /**
     * Filter signature of the home first-page job that is running now, compared so that a repeat
     * showCache request with the same filter is skipped.
     */
    private var activeHomeFilterSignature = ""
    private var activeNewUserFilterSignature = ""
    /**
     * Set only from a successful first video-show page and sent with later pages; blank means no
     * first page has succeeded since the last reset.
     */
    private var videoShowFeedSessionId = ""
    /**
     * Holds "ownerUid:toUid" keys of accost calls in flight. It is a concurrent set because keys
     * are removed from a job completion handler, not from the caller's thread.
     */
    private val accostRequests: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Runs after recommendFilterState is set. The launched coroutine touches only LocationCache,
     * so the LiveData fields declared further down are not needed yet.
     */
    init {
        syncLocationCityIfNeeded()
    }


    val homeInfo = MutableLiveData<List<HomeRecommendBean.RecommendListBean>>()
    val moreHomeList = MutableLiveData<List<HomeRecommendBean.RecommendListBean>>()
    val videoShowHomeInfo = MutableLiveData<HomeRecommendBean>()
    val moreVideoShowHomeInfo = MutableLiveData<HomeRecommendBean>()
    val nearbyHomeInfo = MutableLiveData<List<HomeRecommendBean.RecommendListBean>>()
    val moreNearbyHomeList = MutableLiveData<List<HomeRecommendBean.RecommendListBean>>()
    val newUserHomeInfo = MutableLiveData<List<HomeRecommendBean.RecommendListBean>>()
    val newUserMoreHomeList = MutableLiveData<List<HomeRecommendBean.RecommendListBean>>()
    /**
     * Load states carry the requestId, so an observer can tell which first-page request a LOADING,
     * FAILED or SUCCESS value belongs to.
     */
    val homeFirstPageLoadState = MutableLiveData<FirstPageLoadState>()
    val nearbyFirstPageLoadState = MutableLiveData<FirstPageLoadState>()
    val newUserFirstPageLoadState = MutableLiveData<FirstPageLoadState>()
    /**
     * Later-page failures post false here; videoShowFailed posts true only when the first video
     * page failed.
     */
    val paginationFailed = SingleLiveEvent<Boolean>()
    val videoShowFailed = SingleLiveEvent<Boolean>()



    /**
     * Passes showCache as false, so a first page is always restarted and never skipped as a
     * duplicate.
     */
    fun loadHomeRecommend(pageNum: Int, refresh: Boolean) {
        requestHomeRecommend(pageNum, refresh)
    }

    fun requestVideoShowRecommend(page: Int, isRef: Boolean) {
        // Page 1 starts a new feed session: bumping the sequence invalidates older responses, and
        // the session id is cleared until the new response sets it.
        if (page == 1) {
            videoShowRequestSeq += 1L
            videoShowFeedSessionId = ""
            videoShowRecommendJob?.cancel()
        } else if (videoShowFeedSessionId.isBlank()) {
            moreVideoShowHomeInfo.postValue(HomeRecommendBean())
            return
        }
        // Later pages reuse the current sequence and also replace videoShowRecommendJob, so the
        // next page-1 call cancels them as well.
        val requestId = videoShowRequestSeq
        videoShowRecommendJob = scope.launch {
            val param = hashMapOf<String, Any>(
                "refresh" to isRef,
                "pageNum" to page,
                "pageSize" to 20,
                "scene" to "videoShow"
            )
            // Page 2 onward must send the session id that page 1 returned, so the server continues
            // the same feed.
            if (page > 1) param["feedSessionId"] = videoShowFeedSessionId
            val response = repository.recommendInfo(param)
            if (requestId != videoShowRequestSeq) return@launch
            if (response == null) {
                videoShowFailed.postValue(page == 1)
            } else if (page == 1) {
                // Only page 1 sets the session id; a later page never changes it.
                videoShowFeedSessionId = response.feedSessionId
                videoShowHomeInfo.postValue(response)
            } else {
                moreVideoShowHomeInfo.postValue(response)
            }
        }
    }

    /**
     * With page 1 and showCache true, a call is ignored while a home first page with the same
     * template mode and filter is still running. Otherwise the previous first-page job is
     * cancelled and LOADING is posted before the new request starts.
     */
    fun requestHomeRecommend(page: Int, isRef: Boolean, showCache: Boolean = false) {
        // Later pages are not tracked by homeRecommendJob. They capture the current sequence, so
        // a new first page discards their results.
        if (page != 1) {
            val requestId = homeRecommendRequestSeq
            scope.launch {
                val param = hashMapOf<String, Any>(
                    "refresh" to isRef,
                    "pageNum" to page,
                    "pageSize" to 20
                )
                // 非经典模版时才传 templateMode
                val templateMode = UserSession.getTemplateMode()
                if (templateMode != "classic") {
                    param["templateMode"] = templateMode
                }
                if (UserSession.isLogin()) {
                    param["scene"] = "online"
                }
                putFilterParams(param)
                val response = repository.recommendInfo(param)
                if (requestId != homeRecommendRequestSeq) return@launch
                if (response != null) {
                    moreHomeList.postValue(response.list)
                } else {
                    paginationFailed.postValue(false)
                }
            }
            return
        }
        // The template mode comes first, so a change of template mode alone makes a different
        // signature: mode "classic" gives "classic|" followed by the filter's cacheSignature().
        val filterSignature = UserSession.getTemplateMode() + "|" +
            (recommendFilterState.value ?: HomeRecommendFilterState()).cacheSignature()
        // 同一筛选条件的首页请求仍在进行时不重复发起
        if (showCache && homeRecommendJob?.isActive == true && activeHomeFilterSignature == filterSignature) return
        activeHomeFilterSignature = filterSignature
        // The pre-increment makes requestId the new value, so later-page coroutines that captured
        // the old value discard their responses.
        val requestId = ++homeRecommendRequestSeq
        homeRecommendJob?.cancel()
        homeFirstPageLoadState.postValue(FirstPageLoadState(requestId, RecommendFirstPageLoadStatus.LOADING))
        homeRecommendJob = scope.launch {
            val param = hashMapOf<String, Any>(
                "refresh" to isRef,
                "pageNum" to page,
                "pageSize" to 20
            )
            // 非经典模版时才传 templateMode
            val templateMode = UserSession.getTemplateMode()
            if (templateMode != "classic") {
                param["templateMode"] = templateMode
            }
            if (UserSession.isLogin()) {
                param["scene"] = "online"
            }
            putFilterParams(param)
            val response = repository.recommendInfo(param)
            // isActive is checked as well, because a cancelled job can still get its response back
            // before it stops.
            if (!isActive || requestId != homeRecommendRequestSeq) return@launch
            if (response == null) {
                Log.w(HOME_RECOMMEND_LOG_TAG, "first_page_failed target=home requestId=$requestId")
                homeFirstPageLoadState.postValue(FirstPageLoadState(requestId, RecommendFirstPageLoadStatus.FAILED))
            } else {
                // The list is cached first, then its avatars are preloaded and it is posted; the
                // cache key is built from the uid, template mode and filter current at this
                // moment.
                storeRecommendList(HOME_TARGET, response.list)
                preloadRecommendImages(response.list)
                homeInfo.postValue(response.list)
                response.list.size
                homeFirstPageLoadState.postValue(FirstPageLoadState(requestId, RecommendFirstPageLoadStatus.SUCCESS))
            }
        }
    }

    /**
     * Same first-page and later-page flow as the home feed, but it calls homeNewUserList and sends
     * neither templateMode nor scene.
     */
    fun requestNewUserRecommend(page: Int, isRef: Boolean, showCache: Boolean = false) {
        if (page != 1) {
            val requestId = newUserRecommendRequestSeq
            scope.launch {
                val param = hashMapOf<String, Any>(
                    "refresh" to isRef,
                    "pageNum" to page,
                    "pageSize" to 20
                )
                putFilterParams(param)
                val response = repository.homeNewUserList(param)
                if (requestId != newUserRecommendRequestSeq) return@launch
                if (response != null) {
                    newUserMoreHomeList.postValue(response.list)
                } else {
                    paginationFailed.postValue(false)
                }
            }
            return
        }
        // Unlike the home feed, the signature is the filter alone, because this feed's requests do
        // not depend on the template mode.
        val filterSignature = (recommendFilterState.value ?: HomeRecommendFilterState()).cacheSignature()
        // 同一筛选条件的首页请求仍在进行时不重复发起
        if (showCache && newUserRecommendJob?.isActive == true && activeNewUserFilterSignature == filterSignature) return
        activeNewUserFilterSignature = filterSignature
        val requestId = ++newUserRecommendRequestSeq
        newUserRecommendJob?.cancel()
        newUserFirstPageLoadState.postValue(FirstPageLoadState(requestId, RecommendFirstPageLoadStatus.LOADING))
        newUserRecommendJob = scope.launch {
            val param = hashMapOf<String, Any>(
                "refresh" to isRef,
                "pageNum" to page,
                "pageSize" to 20
            )
            putFilterParams(param)
            val response = repository.homeNewUserList(param)
            if (!isActive || requestId != newUserRecommendRequestSeq) return@launch
            if (response == null) {
                Log.w(HOME_RECOMMEND_LOG_TAG, "first_page_failed target=new_user requestId=$requestId")
                newUserFirstPageLoadState.postValue(FirstPageLoadState(requestId, RecommendFirstPageLoadStatus.FAILED))
            } else {
                storeRecommendList(NEW_USER_TARGET, response.list)
                preloadRecommendImages(response.list)
                newUserHomeInfo.postValue(response.list)
                response.list.size
                newUserFirstPageLoadState.postValue(FirstPageLoadState(requestId, RecommendFirstPageLoadStatus.SUCCESS))
            }
        }
    }

    /**
     * No duplicate check here: every page-1 call bumps the sequence, cancels the running job and
     * posts LOADING. Every call, later pages included, replaces nearbyRecommendJob, and
     * templateMode is always sent, even in classic mode.
     */
    fun requestNearbyRecommend(page: Int, isRef: Boolean, locationParams: Map<String, Any>) {
        val requestId = if (page == 1) ++nearbyRecommendRequestSeq else nearbyRecommendRequestSeq
        // A first-page call cancels whatever nearby job is running.
        if (page == 1) nearbyRecommendJob?.cancel()
        if (page == 1) {
            nearbyFirstPageLoadState.postValue(FirstPageLoadState(requestId, RecommendFirstPageLoadStatus.LOADING))
        }
        nearbyRecommendJob = scope.launch {
            val param = hashMapOf<String, Any>(
                "refresh" to isRef,
                "pageNum" to page,
                "pageSize" to 20,
                "scene" to "nearby",
                "templateMode" to UserSession.getTemplateMode()
            )
            // Location entries go in before the filter parameters, so a "city" key given by the
            // caller wins over the cached city that putFilterParams would otherwise add.
            param.putAll(locationParams)
            putFilterParams(param)

            val response = repository.recommendInfo(param)
            // Every response is compared with the sequence, so a newer first page discards it.
            if (!isActive || requestId != nearbyRecommendRequestSeq) return@launch
            if (response == null) {
                if (page == 1) {
                    Log.w(HOME_RECOMMEND_LOG_TAG, "first_page_failed target=nearby requestId=$requestId")
                    nearbyFirstPageLoadState.postValue(FirstPageLoadState(requestId, RecommendFirstPageLoadStatus.FAILED))
                } else {
                    paginationFailed.postValue(false)
                }
            } else {
                if (page == 1) {
                    nearbyHomeInfo.postValue(response.list)
                    response.list.size
                    nearbyFirstPageLoadState.postValue(FirstPageLoadState(requestId, RecommendFirstPageLoadStatus.SUCCESS))
                } else {
                    moreNearbyHomeList.postValue(response.list)
                }
            }
        }
    }

    /**
     * Saves first, then sets the LiveData with setValue, which must run on the main thread. The
     * new value is in place before refreshNewUserIfStale runs, so the freshness check and any
     * request use the new filter. The home feed is not reloaded here.
     */
    fun updateRecommendFilter(filterState: HomeRecommendFilterState) {
        saveFilterState(filterState)
        recommendFilterState.value = filterState
        refreshNewUserIfStale()
    }

    fun chatAccostWithRecharge(
        item: HomeRecommendBean.RecommendListBean,
        rechargeJump: (() -> Unit)?,
        callback: (Boolean, String?) -> Unit
    ): Boolean {
        return chatAccost(item, rechargeJump, callback = callback)
    }

    fun chatAccostSimple(
        item: HomeRecommendBean.RecommendListBean,
        callback: (Boolean, String?) -> Unit
    ): Boolean {
        return chatAccost(item, callback = callback)
    }

    /**
     * Returns false without a request when the same owner and target already have a call in
     * flight, and true once a job is launched. The callback runs on the main thread, and only if
     * the logged-in user is still the same when the response arrives.
     */
    fun chatAccost(
        item: HomeRecommendBean.RecommendListBean,
        rechargeJump: (() -> Unit)? = null,
        showSuccessMessage: Boolean = true,
        callback: (Boolean, String?) -> Unit
    ): Boolean {
        val ownerUid = UserSession.getUid()
        val requestOwnerUid = UserSession.ownerUidSnapshot()
        val toUid = item.id.toString()
        // For uid "12" and item id 34 the key is "12:34", so the same target can be accosted at
        // once under a different account.
        val requestKey = "$ownerUid:$toUid"
        if (!accostRequests.add(requestKey)) return false
        val job = scope.launch {
            val result = repository.chatAccost(hashMapOf("toUid" to toUid))
            val accostResult = result.first
            val error = result.second
            // Throws if the scope was cancelled while waiting, so no callback is posted for a dead
            // ViewModel.
            ensureActive()
            // Both the uid and the owner snapshot must match the values taken at launch; the check
            // is repeated in handleAccostResult because the main-thread post runs later.
            if (UserSession.getUid() == ownerUid && UserSession.ownerUidSnapshot() == requestOwnerUid) {
                ThreadExecutors.postOnMainThread {
                    handleAccostResult(
                        ownerUid = ownerUid,
                        requestOwnerUid = requestOwnerUid,
                        error = error,
                        result = accostResult,
                        toUid = toUid,
                        callback = callback,
                        showSuccessMessage = showSuccessMessage,
                        rechargeJump = rechargeJump
                    )
                }
            }
        }
        // The handler runs on any completion, whether success, exception or cancellation, so a key
        // cannot block later accosts to the same target.
        job.invokeOnCompletion { accostRequests.remove(requestKey) }
        return true
    }

    private fun handleAccostResult(
        ownerUid: String,
        requestOwnerUid: String,
        error: ApiError,
        result: ChatAccostResultBean?,
        toUid: String,
        callback: (Boolean, String?) -> Unit,
        showSuccessMessage: Boolean,
        rechargeJump: (() -> Unit)?
    ) {
        if (UserSession.getUid() != ownerUid || UserSession.ownerUidSnapshot() != requestOwnerUid) return

        // 200 and 402 both mark the target as accosted and report success. Only 200 can mark the
        // accost-card tip, and only 200 falls back to a default success text. 208 shows a low-coin
        // toast and calls rechargeJump. 403 posts CommonHomeEvent(1) on EventBus. Any other code
        // reports failure.
        when (error.statusCode) {
            200 -> {
                if (result?.usedAccostCard == true) {
                    AccostStateManager.markAccostCardTip(toUid)
                }
                AccostStateManager.markAccosted(toUid)
                AccostStateManager.markAccostChatTip(toUid)
                callback(
                    true,
                    if (showSuccessMessage) {
                        // The server description is shown unless it is blank or exactly "success";
                        // a description of "success" yields the built-in success text.
                        error.description.takeIf { !it.isNullOrBlank() && it != "success" } ?: "搭讪成功"
                    } else {
                        ""
                    }
                )
            }
            402 -> {
                AccostStateManager.markAccosted(toUid)
                AccostStateManager.markAccostChatTip(toUid)
                // On 402 the fallback is an empty message, not the success text used for 200.
                callback(true, error.description.takeIf { !it.isNullOrBlank() && it != "success" } ?: "")
            }
            208 -> {
                "亲你的金币不足，请充值".showToast()
                rechargeJump?.invoke()
                callback(false, "")
            }
            403 -> {
                EventBus.getDefault().post(CommonHomeEvent(1))
                callback(false, error.description.takeIf { !it.isNullOrBlank() && it != "success" } ?: "当前无法发送搭讪")
            }
            else -> {
                callback(false, error.description.takeIf { !it.isNullOrBlank() && it != "success" } ?: "暂未确认搭讪结果，请稍后查看")
            }
        }
    }

    private fun syncLocationCityIfNeeded() {
        val existingCity = LocationCache.city.trim()
        // Returns early when a usable city is cached. A blank city or one of the two placeholder
        // names listed here counts as missing.
        if (existingCity.isNotEmpty() && existingCity != "未知" && existingCity != "市辖区") return

        scope.launch {
            try {
                // Reads the stored JSON string once; first() takes the current value and stops
                // collecting.
                val cached = DataStoreUtil.getValueFlow(locationCityKey, "").first()
                if (cached.isNotBlank()) {
                    val json = JSONObject(cached)
                    val city = json.optString("city", "").trim()
                    if (city.isNotEmpty() && city != "未知" && city != "市辖区") {
                        LocationCache.city = city
                    }
                    val lat = json.optDouble("latitude", 0.0)
                    val lng = json.optDouble("longitude", 0.0)
                    // optDouble returns 0.0 for a missing key, so 0.0 is treated as absent, and
                    // coordinates only fill fields that are still null.
                    if (lat != 0.0 && LocationCache.latitude == null) LocationCache.latitude = lat
                    if (lng != 0.0 && LocationCache.longitude == null) LocationCache.longitude = lng
                }
            } catch (_: Throwable) {
            }
        }
    }

    companion object {
        /**
         * 5 × 60 × 1000 = 300,000 ms, the longest age getCachedRecommendList accepts.
         */
        private const val CACHE_TTL_MS = 5 * 60 * 1000L
        private const val FILTER_PREFS_NAME = "home_recommend_filter_prefs"
        private const val HOME_TARGET = "home"
        private const val NEW_USER_TARGET = "new_user"
        private const val HOME_RECOMMEND_LOG_TAG = "HomeRecommendLoad"

        /**
         * Lives in the companion object, so entries are shared by every instance in the process
         * and outlast any single ViewModel.
         */
        private val recommendCache = ConcurrentHashMap<RecommendCacheKey, RecommendCacheEntry>()
    }

    /**
     * Logging in as another user, switching template mode or changing the filter each select a
     * different entry rather than overwriting one.
     */
    private data class RecommendCacheKey(
        val ownerUid: String,
        val templateMode: String,
        val target: String,
        val filterSignature: String
    )

    private data class RecommendCacheEntry(
        val savedAtElapsedRealtime: Long,
        val items: List<HomeRecommendBean.RecommendListBean>
    )

    /**
     * Expired entries are removed with remove(key, entry), which leaves alone an entry that
     * another thread replaced meanwhile. Saved at 1,000,000 and read at 1,400,000 gives an age of
     * 400,000 ms, past the TTL, so the entry is dropped and null returned. A hit returns copies,
     * so callers cannot change the cached items.
     */
    fun getCachedRecommendList(isNewUserTabSelected: Boolean): List<HomeRecommendBean.RecommendListBean>? {
        val key = recommendCacheKey(if (isNewUserTabSelected) NEW_USER_TARGET else HOME_TARGET)
        val entry = recommendCache[key] ?: return null
        val ageMs = SystemClock.elapsedRealtime() - entry.savedAtElapsedRealtime
        if (ageMs !in 0..CACHE_TTL_MS) {
            recommendCache.remove(key, entry)
            return null
        }
        return copyRecommendList(entry.items)
    }

    /**
     * Uses the caller's maxAgeMs instead of the TTL, never removes entries, and treats an empty
     * cached list as not fresh.
     */
    fun hasFreshRecommendCache(isNewUserTabSelected: Boolean, maxAgeMs: Long): Boolean {
        val key = recommendCacheKey(if (isNewUserTabSelected) NEW_USER_TARGET else HOME_TARGET)
        val entry = recommendCache[key] ?: return false
        if (entry.items.isEmpty()) return false
        val ageMs = SystemClock.elapsedRealtime() - entry.savedAtElapsedRealtime
        return ageMs in 0..maxAgeMs
    }

    /**
     * Built from live session and filter state each time, so a lookup after a filter change misses
     * entries stored under the old filter.
     */
    private fun recommendCacheKey(target: String): RecommendCacheKey =
        RecommendCacheKey(
            ownerUid = UserSession.getUid().trim(),
            templateMode = UserSession.getTemplateMode(),
            target = target,
            filterSignature = (recommendFilterState.value ?: HomeRecommendFilterState()).cacheSignature()
        )

    /**
     * Tab 1 always reports the new-user job; on other tabs isNearby picks the nearby job over the
     * home job.
     */
    fun isRecommendRequestLoading(tabIndex: Int, isNearby: Boolean): Boolean {
        if (tabIndex == 1) return newUserRecommendJob?.isActive == true
        if (isNearby) return nearbyRecommendJob?.isActive == true
        return homeRecommendJob?.isActive == true
    }

    /**
     * Keys are prefixed per uid, e.g. "uid_guest_ages" when no one is logged in. Ages are a
     * comma-separated list of names, with blanks dropped after trimming. A missing context or any
     * exception gives the default state.
     */
    private fun loadFilterState(): HomeRecommendFilterState {
        return try {
            val context = GApplication.getAppContext() ?: return HomeRecommendFilterState()
            val prefs = context.getSharedPreferences(FILTER_PREFS_NAME, Context.MODE_PRIVATE)
            val uidKey = currentUidKey()
            val ageNames = prefs.getString("${uidKey}_ages", "") ?: ""
            val preferSameProvince = prefs.getBoolean("${uidKey}_prefer_local", false)
            val selectedAgeRanges = if (ageNames.isBlank()) {
                emptySet<HomeRecommendAgeRange>()
            } else {
                HomeRecommendAgeRange.Companion(null).fromNames(ageNames.split(',').map { it.trim() }.filter { it.isNotEmpty() })
            }
            HomeRecommendFilterState(
                selectedAgeRanges = selectedAgeRanges,
                preferSameProvince = preferSameProvince
            )
        } catch (_: Throwable) {
            HomeRecommendFilterState()
        }
    }

    /**
     * Writes the same keys loadFilterState reads, joining age names with commas; apply() saves in
     * the background, and errors are ignored.
     */
    private fun saveFilterState(filterState: HomeRecommendFilterState) {
        try {
            val context = GApplication.getAppContext() ?: return
            val prefs = context.getSharedPreferences(FILTER_PREFS_NAME, Context.MODE_PRIVATE)
            val uidKey = currentUidKey()
            prefs.edit()
                .putString("${uidKey}_ages", filterState.selectedAgeRanges.joinToString(",") { it.name })
                .putBoolean("${uidKey}_prefer_local", filterState.preferSameProvince)
                .apply()
        } catch (_: Throwable) {}
    }

    /**
     * A uid of " 42 " gives "uid_42"; an empty uid gives "uid_guest".
     */
    private fun currentUidKey(): String {
        val uid = UserSession.getUid().trim()
        return "uid_${uid.ifEmpty { "guest" }}"
    }

    /**
     * Skipped for guests. A new-user cache entry younger than 30 seconds under the current filter
     * counts as fresh; otherwise a first page is requested with showCache true, so a matching
     * request already in flight is not restarted.
     */
    private fun refreshNewUserIfStale() {
        if (!UserSession.isLogin() || UserSession.getUid().isBlank()) return
        if (!hasFreshRecommendCache(isNewUserTabSelected = true, maxAgeMs = 30_000L)) {
            requestNewUserRecommend(page = 1, isRef = true, showCache = true)
        }
    }

    /**
     * Does nothing when no filter is set. Age codes are added only if there are any. The
     * same-province option sets both preference flags and adds the cached city only if it is
     * usable and no city was supplied.
     */
    private fun putFilterParams(param: MutableMap<String, Any>) {
        val filterState = recommendFilterState.value ?: return
        val ageCodes = filterState.toApiAgeCodes()
        if (ageCodes.isNotEmpty()) {
            param["ageRanges"] = ageCodes
        }
        if (filterState.preferSameProvince) {
            param["preferSameCity"] = true
            param["preferSameProvince"] = true
            val city = LocationCache.city.trim()
            if (city.isNotEmpty() && city != "未知" && city != "市辖区" && !param.containsKey("city")) {
                param["city"] = city
            }
        }
    }

    /**
     * Each item is copied with its own banner list, and itemType is assigned after copy() so the
     * copy keeps the original's value.
     */
    private fun copyRecommendList(list: List<HomeRecommendBean.RecommendListBean>): List<HomeRecommendBean.RecommendListBean> {
        return list.map { item ->
            item.copy(activityBanners = ArrayList(item.activityBanners)).also {
                it.itemType = item.itemType
            }
        }
    }

    // 预加载前 10 个不重复的头像（76dp 圆角图）
    private fun preloadRecommendImages(list: List<HomeRecommendBean.RecommendListBean>) {
        // Skipped for an empty list or a guest user. At density 3.0, 76dp is 228px; adding 0.5
        // before toInt() rounds to the nearest pixel, and the floor of 1 keeps the size valid.
        if (list.isEmpty() || !UserSession.isLogin()) return
        val appContext = GApplication.appContext ?: return
        val px = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 76f, appContext.resources.displayMetrics) + 0.5f)
            .toInt().coerceAtLeast(1)
        // Avatars are trimmed and blanks dropped before de-duplication, so at most 10 distinct
        // URLs are preloaded even if more items follow.
        list.asSequence().mapNotNull(::trimmedAvatar).distinct().take(10).forEach { url ->
            appContext.preloadCommonImageRounded(url, px, px, 12f)
        }
    }

    private fun trimmedAvatar(item: HomeRecommendBean.RecommendListBean): String? =
        item.avatar?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * Replaces any entry under the same key with a copy stamped with elapsedRealtime, the clock
     * getCachedRecommendList and hasFreshRecommendCache measure age against.
     */
    private fun storeRecommendList(target: String, list: List<HomeRecommendBean.RecommendListBean>) {
        recommendCache[recommendCacheKey(target)] = RecommendCacheEntry(
            savedAtElapsedRealtime = SystemClock.elapsedRealtime(),
            items = copyRecommendList(list)
        )
    }

    /**
     * Shows the number itself as text, so 404 displays "404".
     */
    fun showToast(msg: Int) {
        msg.toString().showToast()
    }
}
