/*
 * Backs the dynamic (community post) screens. Feed pages are loaded through DynamicFeedWarmStart:
 * a cached first page is shown first, then the network page replaces it. Paged lists go to
 * separate LiveData for the first page and for later pages. Accost and like actions update the
 * server, then mirror the new state into DynamicFeedWarmStart and EventBus so other screens stay
 * in step. feedJob and feedGeneration make sure only the latest feed load publishes. likingIds
 * keeps at most one like request running per post.
 */
package com.torletor.module_main.viewmodule

import com.torletor.lib_common.commonbase.utils.showToast
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.bean.CommonHomeEvent
import com.torletor.lib_common.bean.DynamicLikeEvent
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.toast
import com.torletor.lib_common.commonbase.utils.SingleLiveEvent
import com.torletor.lib_common.commonui.utils.AccostStateManager
import com.torletor.lib_common.commonui.utils.CommonDefCallback
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.ChatBannerBean
import com.torletor.lib_http.bean.CommunityDynamicItemBean
import com.torletor.lib_http.bean.DynaRecommendUserListBean
import com.torletor.lib_http.bean.DynaSubjectBean
import com.torletor.module_main.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import unnamed.DynamicFeedWarmStart
import unnamed.DynamicRepository
import org.greenrobot.eventbus.EventBus
import unnamed.MainRepository
import unnamed.ThreadExecutors

class DynamicViewModule : BaseViewModel() {
    private val repository = DynamicRepository()
    private val mainRepository = MainRepository()
    /**
     * The one running loadFeed coroutine, cancelled whenever a new load starts.
     */
    private var feedJob: Job? = null
    /**
     * Incremented by every loadFeed call. A load publishes only if its captured value still
     * matches, so stale results are dropped.
     */
    private var feedGeneration = 0

    val feedPage = MutableLiveData<DynamicFeedWarmStart.Page>()
    val feedLoading = MutableLiveData<Boolean>()
    val chatBannerInfo = MutableLiveData<ChatBannerBean>()
    val pageInfoList = MutableLiveData<List<CommunityDynamicItemBean>>()
    val pageInfoMoreList = MutableLiveData<List<CommunityDynamicItemBean>>()
    val focusInfoList = MutableLiveData<List<CommunityDynamicItemBean>>()
    val focusInfoMoreList = MutableLiveData<List<CommunityDynamicItemBean>>()
    /**
     * Carries true when the failed request was page 1 and false for later pages. Recommend,
     * follow, by-uid and subject lists all share it.
     */
    val pageLoadFailed = SingleLiveEvent<Boolean>()
    /**
     * Ids of posts with a like or dislike request in flight. applyLike adds the id and the finally
     * block of dynamicLike or dynamicDisLike removes it.
     */
    private val likingIds = ConcurrentHashMap.newKeySet<String>()

    /** 动态推荐 · 推荐用户 */
    fun dynaRecommendUsers(callback: CommonResCallback<DynaRecommendUserListBean>) {
        scope.launch {
            // Nothing is called back when the repository returns null.
            repository.dynaRecommendUsers()?.let(callback::onCommonCb)
        }
    }

    /** 动态推荐 · 话题列表 */
    fun dynaSubjects(callback: CommonResCallback<DynaSubjectBean>) {
        scope.launch {
            repository.dynaSubjects()?.let(callback::onCommonCb)
        }
    }

    fun dynamicDel(dynaId: String, callback: CommonDefCallback? = null) {
        scope.launch {
            val requestMap = HashMap<String, Any>().apply {
                put("id", dynaId)
            }
            // Only a non-null delete result removes the post from the warm-start cache and fires
            // the callback.
            repository.dynamicDel(requestMap)?.let {
                DynamicFeedWarmStart.removeDynamic(dynaId)
                callback?.onCommonRes()
            }
        }
    }

    /**
     * Calls are expected on the main thread, since feedLoading.value is set synchronously before
     * launching.
     */
    fun loadFeed(type: Int, pageNum: Int, sessionId: String, force: Boolean = false) {
        // For example, call A takes generation 1 and call B takes 2. When A finishes, 1 != 2, so A
        // neither sets feedPage nor clears feedLoading.
        val generation = ++feedGeneration
        // Captured so a page fetched under one session key is discarded if the key changed before
        // it arrived.
        val owner = DynamicFeedWarmStart.sessionKey()
        feedJob?.cancel()
        feedLoading.value = true
        feedJob = scope.launch {
            try {
                // The cache is used only for an unforced first page. The network request still
                // follows, so the cached page is shown briefly and then overwritten.
                if (pageNum == 1 && !force) {
                    DynamicFeedWarmStart.restorePage(type)?.let { cached ->
                        withContext(Dispatchers.Main) {
                            if (generation == feedGeneration && owner == DynamicFeedWarmStart.sessionKey()) {
                                feedPage.value = cached
                            }
                        }
                    }
                }
                // A null loadFeed result is turned into a CancellationException inside the apiCall
                // block. The null check below covers apiCall itself yielding null.
                val page = repository.apiCall {
                    DynamicFeedWarmStart.loadFeed(type, pageNum, sessionId, force)
                        ?: throw CancellationException("Account changed")
                }
                withContext(Dispatchers.Main) {
                    if (
                        page != null &&
                        generation == feedGeneration &&
                        owner == DynamicFeedWarmStart.sessionKey()
                    ) {
                        feedPage.value = page
                    }
                }
            } finally {
                // Runs even on cancel or exception. Only the newest generation clears the flag, so
                // a superseded load cannot hide the spinner of the current one. postValue is used
                // because this may run off the main thread.
                if (generation == feedGeneration) feedLoading.postValue(false)
            }
        }
    }

    fun getFeedPageAt(index: Int): DynamicFeedWarmStart.Page? {
        // Only indexes 0 and 1 are accepted. For example, 2 or -1 returns null without touching
        // the cache.
        if (index !in 0 until 2) return null
        return DynamicFeedWarmStart.getFreshPage(index)
    }

    /**
     * Same null rule as dynaRecommendUsers: the callback only fires for a non-null result.
     */
    fun dynaOnlineUsers(callback: CommonResCallback<DynaRecommendUserListBean>) {
        scope.launch {
            repository.dynaOnlineUsers()?.let(callback::onCommonCb)
        }
    }

    /**
     * Page 1 goes to pageInfoList, for replacing the list, and later pages to pageInfoMoreList,
     * for appending. The page size is fixed at 20.
     */
    fun dynaRecommendList(pageNum: Int, sessionId: String? = null) {
        scope.launch {
            val requestMap = HashMap<String, Any>()
            requestMap["pageNum"] = pageNum
            requestMap["pageSize"] = 20
            addSessionId(requestMap, sessionId)
            val data = repository.dynaRecommendList(requestMap)
            if (data != null) {
                if (pageNum == 1) {
                    pageInfoList.postValue(data.list)
                } else {
                    pageInfoMoreList.postValue(data.list)
                }
            } else {
                // For example, page 3 failing posts false and page 1 failing posts true.
                pageLoadFailed.postValue(pageNum == 1)
            }
        }
    }

    /**
     * Same flow as dynaRecommendList but publishes to the focus LiveData pair.
     */
    fun dynaFollowList(pageNum: Int, sessionId: String? = null) {
        scope.launch {
            val requestMap = HashMap<String, Any>()
            requestMap["pageNum"] = pageNum
            requestMap["pageSize"] = 20
            addSessionId(requestMap, sessionId)
            val data = repository.dynaFollowList(requestMap)
            if (data != null) {
                if (pageNum == 1) {
                    focusInfoList.postValue(data.list)
                } else {
                    focusInfoMoreList.postValue(data.list)
                }
            } else {
                pageLoadFailed.postValue(pageNum == 1)
            }
        }
    }

    /**
     * Publishes to the same pageInfoList pair as the recommend list, so one observer cannot tell
     * the two sources apart. No session id is sent.
     */
    fun dynaByUidList(pageNum: Int, uId: String) {
        scope.launch {
            val requestMap = HashMap<String, Any>()
            requestMap["uid"] = uId
            requestMap["pageNum"] = pageNum
            requestMap["pageSize"] = 20

            val data = repository.dynaByUidList(requestMap)
            if (data != null) {
                if (pageNum == 1) {
                    pageInfoList.postValue(data.list)
                } else {
                    pageInfoMoreList.postValue(data.list)
                }
            } else {
                pageLoadFailed.postValue(pageNum == 1)
            }
        }
    }

    fun getDynaBySubject(pageNum: Int, subject: String, sessionId: String? = null) {
        // The request map is built on the caller's thread before launching, unlike the other list
        // loaders.
        val requestMap = HashMap<String, Any>().apply {
            put("subject", subject)
            put("pageNum", pageNum)
            put("pageSize", 20)
        }
        addSessionId(requestMap, sessionId)

        scope.launch {
            val data = repository.getDynaBySubject(requestMap)
            if (data != null) {
                if (pageNum == 1) {
                    pageInfoList.postValue(data.list)
                } else {
                    pageInfoMoreList.postValue(data.list)
                }
            } else {
                pageLoadFailed.postValue(pageNum == 1)
            }
        }
    }

    fun chatAccostDefault(userId: String, callback: (Boolean, String) -> Unit) {
        // Same as chatAccost with no recharge hook. The 208 branch then only toasts and reports
        // failure.
        chatAccost(userId, null, callback)
    }

    fun chatAccost(userId: String, onNeedRecharge: (() -> Unit)? = null, callback: (Boolean, String) -> Unit) {
        val requestMap = HashMap<String, Any>().apply {
            put("toUid", userId)
        }

        scope.launch {
            // The repository returns the payload together with a base object whose statusCode
            // picks the branch.
            val (data, base) = repository.chatAccost(requestMap)
            when (base.statusCode) {
                // The accost-card tip is marked only when the payload explicitly reports
                // usedAccostCard == true. A null payload skips it.
                200 -> {
                    if (data?.usedAccostCard == true) {
                        AccostStateManager.markAccostCardTip(userId)
                    }
                    AccostStateManager.markAccosted(userId)
                    AccostStateManager.markAccostChatTip(userId)
                    // The cached feed is told this user is now chatted with (status 1), both here
                    // and in the 402 branch.
                    DynamicFeedWarmStart.updateChatStatus(userId, 1)
                    ThreadExecutors.postOnMainThread { callback(true, "搭讪成功") }
                }

                // 402 is still reported as success. Its message is the server description unless
                // that is empty or "success", in which case it is "".
                402 -> {
                    AccostStateManager.markAccosted(userId)
                    AccostStateManager.markAccostChatTip(userId)
                    DynamicFeedWarmStart.updateChatStatus(userId, 1)
                    val statusMsg = if (base.description.isNotEmpty() && base.description != "success") {
                        base.description
                    } else {
                        ""
                    }
                    ThreadExecutors.postOnMainThread { callback(true, statusMsg) }
                }

                403 -> {
                    // 403 broadcasts CommonHomeEvent(1) before reporting failure with an empty
                    // message.
                    EventBus.getDefault().post(CommonHomeEvent(1))
                    ThreadExecutors.postOnMainThread { callback(false, "") }
                }

                208 -> {
                    // For 208 the toast, the optional recharge hook and the failure callback all
                    // run together on the main thread, in that order.
                    ThreadExecutors.postOnMainThread {
                        "亲你的金币不足，请充值".showToast()
                        if (onNeedRecharge != null) {
                            onNeedRecharge.invoke()
                        }
                        callback(false, "")
                    }
                }

                else -> ThreadExecutors.postOnMainThread { callback(false, base.description) }
            }
        }
    }

    private fun addSessionId(requestMap: HashMap<String, Any>, sessionId: String?) {
        // Null or blank ids leave the map untouched, so the server gets no dynamicSessionId key.
        if (!sessionId.isNullOrBlank()) {
            requestMap["dynamicSessionId"] = sessionId
        }
    }

    fun refreshChatBanner() {
        scope.launch {
            mainRepository.chatBanner()?.let(chatBannerInfo::postValue)
        }
    }

    fun applyLike(
        iv: ImageView,
        bean: CommunityDynamicItemBean,
        likeTv: TextView? = null,
    ) {
        // Posts without an id are ignored. They could neither be sent nor tracked in likingIds.
        if (bean.id.isBlank()) return
        // Skip while a like request for this item is still running
        if (!likingIds.add(bean.id)) return

        // hasLike == 1 means already liked, so the tap unlikes. Any other value likes.
        if (bean.hasLike == 1) {
            dynamicDisLike(iv, bean, likeTv)
        } else {
            dynamicLike(iv, bean, likeTv)
        }
    }

    fun toggleLike(iv: ImageView, bean: CommunityDynamicItemBean) {
        // Same as applyLike but without a count TextView, so only the heart icon changes.
        applyLike(iv, bean)
    }

    /** 动态举报 */
    fun dynamicReport(dynaId: String, reportStr: String, callback: CommonDefCallback? = null) {
        scope.launch {
            val requestMap = HashMap<String, Any>().apply {
                put("id", dynaId)
                put("text", reportStr)
            }
            // The callback fires only for a non-null report result.
            repository.dynamicReport(requestMap)?.let {
                callback?.onCommonRes()
            }
        }
    }

    /**
     * The UI and cache change only after the server answers non-null, on the main thread. The
     * finally block releases the id even on failure or cancellation.
     */
    fun dynamicLike(iv: ImageView, comBean: CommunityDynamicItemBean, likeTv: TextView?) {
        scope.launch {
            try {
                val requestMap = HashMap<String, Any>().apply {
                    put("id", comBean.id)
                }
                val data = repository.dynamicLike(requestMap)
                if (data != null) {
                    ThreadExecutors.postOnMainThread {
                        applyLikeUi(comBean, likeTv, iv)
                    }
                }
            } finally {
                likingIds.remove(comBean.id)
            }
        }
    }

    /**
     * The mirror of dynamicLike: it calls the dislike endpoint and applies applyDislikeUi on
     * success.
     */
    fun dynamicDisLike(iv: ImageView, comBean: CommunityDynamicItemBean, likeTv: TextView?) {
        scope.launch {
            try {
                val requestMap = HashMap<String, Any>().apply {
                    put("id", comBean.id)
                }
                val data = repository.dynamicDisLike(requestMap)
                if (data != null) {
                    ThreadExecutors.postOnMainThread {
                        applyDislikeUi(comBean, likeTv, iv)
                    }
                }
            } finally {
                likingIds.remove(comBean.id)
            }
        }
    }

    private fun applyLikeUi(
        comBean: CommunityDynamicItemBean,
        likeTv: TextView?,
        iv: ImageView,
    ) {
        comBean.hasLike = 1
        // The floor keeps a liked post at one like or more. For example, a stale count of 0
        // becomes 1, and -2 also becomes 1.
        comBean.likes = (comBean.likes + 1).coerceAtLeast(1)
        likeTv?.text = comBean.likes.toString()
        iv.setImageResource(R.mipmap.res_community_heart_sel)
        // The warm-start cache and EventBus subscribers get the same final count shown in the
        // TextView.
        DynamicFeedWarmStart.updateLike(comBean.id, true, comBean.likes)
        EventBus.getDefault().post(DynamicLikeEvent(comBean.id, true, comBean.likes))
    }

    private fun applyDislikeUi(
        comBean: CommunityDynamicItemBean,
        likeTv: TextView?,
        iv: ImageView,
    ) {
        comBean.hasLike = 0
        // The floor stops negative counts. For example, 0 - 1 = -1 becomes 0.
        comBean.likes = (comBean.likes - 1).coerceAtLeast(0)
        likeTv?.text = comBean.likes.toString()
        iv.setImageResource(R.mipmap.res_community_heart_nor)
        DynamicFeedWarmStart.updateLike(comBean.id, false, comBean.likes)
        EventBus.getDefault().post(DynamicLikeEvent(comBean.id, false, comBean.likes))
    }

    fun attentionBatchAdd(uIds: List<String>, callback: CommonDefCallback) {
        scope.launch {
            val requestMap = HashMap<String, Any>().apply {
                // The whole id list is sent as one value under "uids".
                put("uids", uIds)
            }
            val data = repository.attentionBatchAdd(requestMap)
            // The callback fires only on a non-null result. Failures are silent.
            if (data != null) {
                callback.onCommonRes()
            }
        }
    }
}
