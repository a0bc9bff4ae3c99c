/*
 * Backs a post detail screen by sending reports, comments, follows, deletes, likes and greetings
 * through DynamicRepository inside scope, then handing results to LiveData observers or callbacks,
 * mostly posted back with ThreadExecutors.runOnMainThread. Successful detail, like, delete and
 * greeting calls also update DynamicFeedWarmStart and post EventBus events, so other screens
 * showing the same post or user can follow the change. Two pieces of shared state gate repeated
 * actions: a timestamp enforces a comment cooldown, and a set of post ids blocks a second like
 * toggle while one is in flight. toggleLike claims the id before dispatching, and dynamicLike or
 * dynamicDisLike release it when their request ends.
 */
package com.torletor.module_main.viewmodule

import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.torletor.lib_common.bean.CommonHomeEvent
import com.torletor.lib_common.bean.DynamicCommentCountEvent
import com.torletor.lib_common.bean.DynamicDeletedEvent
import com.torletor.lib_common.bean.DynamicLikeEvent
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonbase.utils.SingleLiveEvent
import com.torletor.lib_common.commonui.utils.AccostStateManager
import com.torletor.lib_common.commonui.utils.CommonDefCallback
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.DynaDetailBean
import com.torletor.lib_http.bean.FocusResBean
import com.torletor.lib_http.bean.RemarkBean

import kotlinx.coroutines.launch

import unnamed.DynamicFeedWarmStart
import unnamed.DynamicRepository
import unnamed.Logger4
import unnamed.ThreadExecutors
import org.greenrobot.eventbus.EventBus

class DynamicDetailModule : BaseViewModel() {
    companion object {
        const val COMMENT_COOLDOWN_MS = 30_000L
        const val COOLDOWN_MESSAGE = "30秒才能评论一次"
        private const val TAG = "DynamicDetailModule"
    }
    @Volatile
    private var lastCommentSuccessAtMs: Long = 0L
    private val repository = DynamicRepository()
    /**
     * Ids of posts that have a like or unlike request running. It is a concurrent set because ids
     * are added by the caller and removed from the coroutine.
     */
    private val likingIds = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()
    val dynaInfo = MutableLiveData<DynaDetailBean>()
    /**
     * Fed by both dynamicDetail (commentListOutput) and dynamicCommentList, so each result
     * replaces the previous top-level comment value.
     */
    val remarkOutside = MutableLiveData<DynaDetailBean.CommentBean>()
    val remarkInfo = MutableLiveData<List<RemarkBean.RemarkChildBean>>()
    val remarkMoreInfo = MutableLiveData<List<RemarkBean.RemarkChildBean>>()
    /**
     * Carries true when the first page of child comments failed and false when a later page
     * failed.
     */
    val commentPageLoadFailed = SingleLiveEvent<Boolean>()

    /**
     * The callback runs only when the repository returns non-null, so a failed report gives no
     * feedback. It is invoked directly inside the coroutine, without runOnMainThread.
     */
    fun dynamicReport(dynaId: String, reportStr: String, callback: CommonDefCallback? = null) {
        scope.launch {
            val map = hashMapOf<String, Any>(
                "id" to dynaId,
                "text" to reportStr
            )
            repository.dynamicReport(map)?.let {
                callback?.onCommonRes()
            }
        }
    }

    fun dynamicSendComment(
        dynaId: String,
        dynaContent: String,
        parentId: String = "",
        replyId: String = "",
        callback: CommonResCallback<String>? = null
    ) {
        // Only a successful send starts the cooldown, and failures leave it untouched. Example: a
        // success at 100000 ms followed by a call at 120000 ms gives a difference of 20000, which
        // is below 30000, so the call is rejected. At 130000 ms the difference is exactly 30000,
        // which is allowed.
        val now = System.currentTimeMillis()
        val lastSuccessAt = lastCommentSuccessAtMs
        if (lastSuccessAt > 0L &&
            now - lastSuccessAt < COMMENT_COOLDOWN_MS
        ) {
            ThreadExecutors.runOnMainThread { callback?.onCommonCb(COOLDOWN_MESSAGE) }
            return
        }

        scope.launch {
            try {
                val map = hashMapOf<String, Any>(
                    "dynamicId" to dynaId,
                    "content" to dynaContent
                )
                // Empty ids are left out of the request, so a top-level comment sends only
                // dynamicId and content.
                if (parentId.isNotEmpty()) {
                    map["parentId"] = parentId
                }
                if (replyId.isNotEmpty()) {
                    map["replyId"] = replyId
                }
                Logger4.info(TAG, "发送评论请求: dynamicId=$dynaId, content=$dynaContent, parentId=$parentId, replyId=$replyId, map=$map")
                // A null result means failure. The error object then supplies the message shown to
                // the user.
                val (result, errorMsg) = repository.dynamicSendComment(map)
                Logger4.info(TAG, "发送评论响应: result=$result, errorMsg=$errorMsg")

                ThreadExecutors.runOnMainThread {
                    if (result != null) {
                        Logger4.info(TAG, "评论发送成功")
                        // The cooldown is stamped on the main thread at success time. The post
                        // detail is then reloaded so the comment count and list refresh.
                        lastCommentSuccessAtMs = System.currentTimeMillis()
                        callback?.onCommonCb("")
                        // 发送评论后刷新动态详情
                        dynamicDetail(dynaId)
                    } else {
                        // Falls back to a fixed failure text when the server gives no description.
                        // An empty string passed to the callback signals success.
                        val msg = if (errorMsg.description.isNotEmpty()) {
                            errorMsg.description
                        } else {
                            "评论发送失败，请稍后重试"
                        }
                        Logger4.error(TAG, "评论发送失败: $msg")
                        callback?.onCommonCb(msg)
                    }
                }
            } catch (e: Exception) {
                // Catches failures in building, logging or sending the request. The callback gets
                // a text that includes e.message.
                Logger4.errorWithThrowable(TAG, "评论发送异常", e)
                ThreadExecutors.runOnMainThread {
                    callback?.onCommonCb("评论发送失败: ${e.message}")
                }
            }
        }
    }

    private fun attentionAdd(toUid: String, callback: CommonResCallback<FocusResBean>) {
        scope.launch {
            val map = hashMapOf<String, Any>(
                "toUid" to toUid
            )
            // On success the server's FocusResBean goes to the callback. A null response invokes
            // nothing.
            repository.attentionAdd(map)?.let {
                ThreadExecutors.runOnMainThread { callback.onCommonCb(it) }
            }
        }
    }

    private fun attentionDel(toUid: String, callback: CommonResCallback<FocusResBean>) {
        scope.launch {
            val map = hashMapOf<String, Any>("toUid" to toUid)
            // The response body is not used. Any non-null result reports a fixed FocusResBean(0)
            // to the callback.
            repository.attentionDel(map)?.let {
                ThreadExecutors.runOnMainThread { callback.onCommonCb(FocusResBean(0)) }
            }
        }
    }

    /**
     * cancel = true removes the follow and false adds it. Both paths report only on success.
     */
    fun attention(toUid: String, cancel: Boolean, callback: CommonResCallback<FocusResBean>) {
        if (cancel) {
            attentionDel(toUid, callback)
        } else {
            attentionAdd(toUid, callback)
        }
    }

    fun dynamicDel(dynaId: String, callback: CommonDefCallback? = null) {
        scope.launch {
            val map = hashMapOf<String, Any>("id" to dynaId)
            // On success the post is dropped from the warm-start cache, and a deletion event is
            // posted from the coroutine before the main-thread callback.
            repository.dynamicDel(map)?.let {
                DynamicFeedWarmStart.removeDynamic(dynaId)
                EventBus.getDefault().post(DynamicDeletedEvent(dynaId))
                ThreadExecutors.runOnMainThread {
                    callback?.onCommonRes()
                }
            }
        }
    }

    fun dynamicDetail(dynaId: String) {
        // A blank id makes no request and leaves the LiveData unchanged.
        if (dynaId.isBlank()) return

        scope.launch {
            val map = hashMapOf<String, Any>("id" to dynaId)
            // hasLike == 1 is read as liked. The cache and the comment-count event are updated
            // before observers receive the new detail. postValue can be called from any thread.
            repository.dynamicDetail(map)?.let { res ->
                DynamicFeedWarmStart.updateLike(dynaId, res.hasLike == 1, res.likes)
                DynamicFeedWarmStart.updateComments(dynaId, res.comments)
                EventBus.getDefault().post(
                    DynamicCommentCountEvent(
                        dynaId,
                        res.comments
                    )
                )
                dynaInfo.postValue(res)
                remarkOutside.postValue(res.commentListOutput)
            }
        }
    }

    /**
     * Uses a fixed page size of 50. A failed page posts nothing and does not touch
     * commentPageLoadFailed.
     */
    fun dynamicCommentList(dynaId: String, pageNum: Int) {
        scope.launch {
            val map = hashMapOf<String, Any>(
                "dynamicId" to dynaId,
                "pageNum" to pageNum,
                "pageSize" to 50
            )
            repository.dynamicCommentList(map)?.let { res ->
                remarkOutside.postValue(res)
            }
        }
    }

    /**
     * Uses a page size of 100. Page 1 goes to remarkInfo, which replaces the list, and later pages
     * go to remarkMoreInfo. Example: a failure on page 3 posts false and a failure on page 1 posts
     * true.
     */
    fun dynamicChildCommentList(parentId: String, pageNum: Int) {
        scope.launch {
            val map = hashMapOf<String, Any>(
                "parentId" to parentId,
                "pageNum" to pageNum,
                "pageSize" to 100
            )
            val res = repository.dynamicChildCommentList(map)
            if (res != null) {
                if (pageNum == 1) {
                    remarkInfo.postValue(res.childList)
                } else {
                    remarkMoreInfo.postValue(res.childList)
                }
            } else {
                commentPageLoadFailed.postValue(pageNum == 1)
            }
        }
    }

    /**
     * The outcome is chosen by errorMsg.statusCode, not by whether result is null. Codes 200 and
     * 402 both count as success and mark the user as greeted; 208 asks for a recharge; 403 posts
     * CommonHomeEvent(1); any other code fails with the server description.
     */
    fun chatAccost(
        userId: String,
        onNeedRecharge: (() -> Unit)? = null,
        callback: (result: Boolean, msg: String) -> Unit
    ) {
        val map = hashMapOf<String, Any>("toUid" to userId)
        scope.launch {
            val (result, errorMsg) = repository.chatAccost(map)
            // Cache and AccostStateManager updates run on the coroutine, and only callback and
            // toast work is moved to the main thread.
            when (errorMsg.statusCode) {
                200 -> {
                    // usedAccostCard 为 true 时标记为已使用打招呼卡
                    result?.let {
                        if (it.usedAccostCard) {
                            AccostStateManager.markAccostCardTip(userId)
                        }
                    }
                    AccostStateManager.markAccosted(userId)
                    AccostStateManager.markAccostChatTip(userId)
                    DynamicFeedWarmStart.updateChatStatus(userId, 1)
                    ThreadExecutors.runOnMainThread {
                        callback.invoke(true, "搭讪成功")
                    }
                }
                402 -> {
                    AccostStateManager.markAccosted(userId)
                    AccostStateManager.markAccostChatTip(userId)
                    DynamicFeedWarmStart.updateChatStatus(userId, 1)
                    // A description equal to "success" is treated like an empty one, so the
                    // callback gets an empty message instead.
                    val msg = if (errorMsg.description.isNotEmpty() && errorMsg.description != "success") {
                        errorMsg.description
                    } else {
                        ""
                    }
                    ThreadExecutors.runOnMainThread {
                        callback.invoke(true, msg)
                    }
                }
                // 金币不足，提示充值
                208 -> {
                    ThreadExecutors.runOnMainThread {
                        "亲你的金币不足，请充值".showToast()
                        onNeedRecharge?.invoke()
                        callback.invoke(false, "")
                    }
                }
                else -> {
                    // A 403 gives an empty message because the home event is posted instead. Other
                    // codes pass the raw description, which may be empty.
                    if (errorMsg.statusCode == 403) {
                        EventBus.getDefault().post(CommonHomeEvent(1))
                        ThreadExecutors.runOnMainThread {
                            callback.invoke(false, "")
                        }
                    }
                    else {
                        ThreadExecutors.runOnMainThread {
                            callback.invoke(false, errorMsg.description)
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes no recharge hook, so a 208 response only shows the toast and reports false.
     */
    fun chatAccostQuiet(userId: String, callback: (result: Boolean, msg: String) -> Unit) {
        chatAccost(userId, null, callback)
    }

    /**
     * Posts with a blank id are ignored. If add returns false, a request for that id is already
     * running, so the tap is dropped. chooseLike then picks the direction.
     */
    fun toggleLike(likeImg: ImageView, tvLikeNum: TextView, data: DynaDetailBean) {
        if (data.id.isBlank()) return
        if (!likingIds.add(data.id)) return
        if (data.chooseLike) {
            dynamicDisLike(likeImg, tvLikeNum, data)
        } else {
            dynamicLike(likeImg, tvLikeNum, data)
        }
    }

    fun dynamicDisLike(likeImg: ImageView, tvLikeNum: TextView, data: DynaDetailBean) {
        scope.launch {
            try {
                val map = hashMapOf<String, Any>("id" to data.id)
                // Views and data change only on a non-null response, so a failed request leaves
                // the heart icon and count unchanged.
                repository.dynamicDisLike(map)?.let {
                    ThreadExecutors.runOnMainThread {
                        data.chooseLike = false
                        // Clamped so an unlike never shows a negative count. Example: likes 0
                        // becomes -1 and is clamped to 0.
                        data.likes = (data.likes - 1).coerceAtLeast(0)
                        tvLikeNum.text = data.likes.toString()
                        likeImg.setImageResource(com.torletor.module_main.R.mipmap.res_community_heart_nor)
                        DynamicFeedWarmStart.updateLike(data.id, false, data.likes)
                        EventBus.getDefault().post(DynamicLikeEvent(data.id, false, data.likes))
                    }
                }
            } finally {
                // The finally block releases the id even when the request throws, so later toggles
                // for the post are not blocked forever.
                likingIds.remove(data.id)
            }
        }
    }

    fun dynamicLike(likeImg: ImageView, tvLikeNum: TextView, data: DynaDetailBean) {
        scope.launch {
            try {
                val map = hashMapOf<String, Any>("id" to data.id)
                repository.dynamicLike(map)?.let {
                    ThreadExecutors.runOnMainThread {
                        data.chooseLike = true
                        // A liked post always shows at least 1. Example: a stale count of -1
                        // becomes 0 and is raised to 1.
                        data.likes = (data.likes + 1).coerceAtLeast(1)
                        tvLikeNum.text = data.likes.toString()
                        likeImg.setImageResource(com.torletor.module_main.R.mipmap.res_community_heart_sel)
                        DynamicFeedWarmStart.updateLike(data.id, true, data.likes)
                        EventBus.getDefault().post(DynamicLikeEvent(data.id, true, data.likes))
                    }
                }
            } finally {
                likingIds.remove(data.id)
            }
        }
    }
}
