/*
 * Backs a user profile screen. Each public method builds a HashMap of request parameters and
 * launches a coroutine from getScope() that calls UserCenterRepository. Results come back either
 * posted to one of the MutableLiveData fields or passed to a caller-supplied callback, some of
 * them through ThreadExecutors.postOnMainThread. Profile loading is tied to PeerBanRefresher
 * tickets: loadUserInfo takes a ticket before its request, and handleUserInfoResult drops any
 * result whose ticket is no longer current. getCallData likewise records the session user id and
 * token before calling, and turns a success into a failure if they changed meanwhile.
 */
package com.torletor.module_minecenter.viewmodule

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.bean.CommonHomeEvent
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.AccostStateManager
import com.torletor.lib_common.commonui.utils.CallBlockTipUtils
import com.torletor.lib_common.commonui.utils.CommonDataCallback
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.AddFriendGiftBean
import com.torletor.lib_http.bean.BlackUserBean
import com.torletor.lib_http.bean.ContactPrivacyViewBean
import com.torletor.lib_http.bean.DynaDetailBean
import com.torletor.lib_http.bean.FirstRechargeBean
import com.torletor.lib_http.bean.FocusResBean
import com.torletor.lib_http.bean.LoveGuardBuyBean
import com.torletor.lib_http.bean.UserLoveInfoBean
import com.torletor.lib_http.bean.UserMainInfoResBean
import kotlinx.coroutines.launch
import unnamed.ApiRepository
import unnamed.BannedUserDialog
import unnamed.Logger
import unnamed.PeerBanRefresher
import unnamed.ThreadExecutors
import unnamed.UserCenterRepository
import unnamed.UserSession
import org.greenrobot.eventbus.EventBus

class PersonalCenterViewModel : BaseViewModel() {
    /**
     * A single repository instance serves every request this view model makes.
     */
    private val repository = UserCenterRepository()

    //用户信息
    val userInfo = MutableLiveData<UserMainInfoResBean>()
    /**
     * Set only by handleUserInfoResult, as a Status that pairs the request's ticket with a banned
     * flag. Observers can pass it to isPeerBanStatusCurrent to drop values from superseded
     * requests.
     */
    val peerBanStatus = MutableLiveData<PeerBanRefresher.Status>()

    //拉黑列表
    val blackList = MutableLiveData<List<BlackUserBean.ListBean>>()
    /**
     * Receives every page after the first, so the UI can append rows instead of replacing the list
     * held in blackList.
     */
    val blackMoreList = MutableLiveData<List<BlackUserBean.ListBean>>()
    /**
     * Mirrors hasNext of the most recently loaded page.
     */
    val blackListHasNext = MutableLiveData<Boolean>()
    /**
     * Carries the page number that failed, so a retry can ask for that same page again.
     */
    val blackListLoadError = MutableLiveData<Int>()

    //动态详情
    val dynaInfo = MutableLiveData<DynaDetailBean>()
    /**
     * Posted by friendSendGift only when the repository returns a non-null gift bean.
     */
    val friendGiftInfo = MutableLiveData<AddFriendGiftBean>()
    /**
     * Only ever receives true, from friendAdd. A failed add posts nothing.
     */
    val addSuccess = MutableLiveData<Boolean>()

    /**
     * Shared by loadUserInfo, handleUserInfoResult and isPeerBanStatusCurrent. refreshPeerBan
     * forwards to its refresh method.
     */
    private val peerBanRefresh = PeerBanRefresher()

    /**
     * Passes the session user id and token read at check time, not the ones saved when the ticket
     * was made. A session change after the request can therefore bear on the answer.
     */
    private fun isTicketCurrent(ticket: PeerBanRefresher.Ticket): Boolean {
        return peerBanRefresh.isCurrent(ticket, UserSession.getUserId(), UserSession.getToken())
    }

    /**
     * Page size is fixed at 20. Page 1 replaces blackList and any later page goes to
     * blackMoreList; for example pageNum 3 posts to blackMoreList. A null result posts the page
     * number to blackListLoadError and leaves blackListHasNext unchanged.
     */
    fun loadBlackList(pageNum: Int) {
        val map = HashMap<String, Any>()
        map["pageNum"] = pageNum
        map["pageSize"] = 20
        getScope().launch {
            repository.getBlackUsers(map)?.let {
                blackListHasNext.postValue(it.hasNext)
                if (pageNum == 1) {
                    blackList.postValue(it.list)
                } else {
                    blackMoreList.postValue(it.list)
                }
            } ?: run {
                blackListLoadError.postValue(pageNum)
            }
        }
    }

    /**
     * Blank ids return before any request is made. The result of updateSetting is discarded, so
     * the caller gets no success or failure signal.
     */
    fun markShadowHomeFollowShown(hostedUid: String) {
        if (hostedUid.isBlank()) return
        val map = hashMapOf<String, Any>("hostedUid" to hostedUid)
        getScope().launch {
            repository.updateSetting(map)
        }
    }

    /**
     * isFollow describes the current state: true means the user is already followed, so the call
     * removes the follow. On both paths a null repository result means the callback never fires.
     */
    fun setAttention(online: String, isFollow: Boolean, callback: CommonResCallback<FocusResBean>) {
        if (isFollow) {
            //取消关注
            attentionDel(online, callback)
        } else {
            //添加关注
            attentionAdd(online, callback)
        }
    }

    /**
     * Hands the server's FocusResBean straight to the callback.
     */
    private fun attentionAdd(online: String, callback: CommonResCallback<FocusResBean>) {
        getScope().launch {
            val map = HashMap<String, Any>()
            map["toUid"] = online
            repository.getFocusRes(map)?.let {
                ThreadExecutors.postOnMainThread {
                    callback.onCommonCb(it)
                }
            }
        }
    }

    /**
     * Any non-null result from reportChat is turned into FocusResBean(0). The caller sees that
     * fixed bean, not the server's content.
     */
    private fun attentionDel(online: String, callback: CommonResCallback<FocusResBean>) {
        getScope().launch {
            val map = HashMap<String, Any>()
            map["toUid"] = online
            repository.reportChat(map)?.let {
                ThreadExecutors.postOnMainThread {
                    callback.onCommonCb(FocusResBean(0))
                }
            }
        }
    }

    /**
     * Only non-null details are posted. On failure dynaInfo keeps its previous value.
     */
    fun getDynamicDetail(id: String) {
        val map = HashMap<String, Any>()
        map["id"] = id
        getScope().launch {
            repository.getDynaDetail(map)?.let {
                dynaInfo.postValue(it)
            }
        }
    }

    /**
     * Searches only the first 100 dynamics for one whose comma-separated imgs list refers to
     * videoUrl. Entries are trimmed and match loosely: they may be equal, or either may contain
     * the other. For example, imgs "a.jpg, v/1.mp4" and videoUrl "1.mp4" match on the second
     * entry. The first match wins and is handed to getDynamicDetail.
     */
    fun findDynamicByVideoUrl(videoUrl: String) {
        getScope().launch {
            try {
                val map = HashMap<String, Any>()
                map["pageNum"] = 1
                map["pageSize"] = 100
                repository.getDynaList(map)?.let { res ->
                    if (res.list.isNotEmpty()) {
                        for (dyn in res.list) {
                            if (dyn.imgs.isNotEmpty()) {
                                val imgs = dyn.imgs.split(",")
                                for (img in imgs) {
                                    val cleanImg = img.trim()
                                    val cleanVideoUrl = videoUrl.trim()
                                    // Skips empty entries, such as those a trailing comma leaves.
                                    // Without this check a blank videoUrl would match any entry,
                                    // because every string contains the empty string.
                                    if (cleanImg.isEmpty() || cleanVideoUrl.isEmpty()) continue
                                    if (cleanImg == cleanVideoUrl ||
                                        cleanImg.contains(cleanVideoUrl) ||
                                        cleanVideoUrl.contains(cleanImg)
                                    ) {
                                        getDynamicDetail(dyn.id)
                                        // Leaving here keeps the null post below from running
                                        // after getDynamicDetail has started its own request.
                                        return@launch
                                    }
                                }
                            }
                        }
                    }
                }
                // No match, an empty list and a null response all post null, so an observer
                // waiting on dynaInfo still gets an answer.
                dynaInfo.postValue(null)
            } catch (e: Exception) {
                Logger.e("PersonalCenterViewModel", "Failed to find dynamic by videoUrl", e)
                // Any exception during the search is logged and also ends with a null post.
                dynaInfo.postValue(null)
            }
        }
    }

    fun refreshPeerBan() {
        peerBanRefresh.refresh()
    }

    /**
     * The ticket is made synchronously, before the coroutine starts, from the target id and the
     * current session id and token. A later request or a session change can then mark this result
     * stale.
     */
    fun loadUserInfo(userId: String) {
        val ticket =
            peerBanRefresh.createTicket(
                userId,
                UserSession.getUserId(),
                UserSession.getToken()
            )
        val map = HashMap<String, Any>()
        map["id"] = userId
        getScope().launch {
            val result = repository.getUserMainInfoWithCode(map)
            val res = result.first
            val apiError = result.second
            // handleUserInfoResult assigns LiveData through .value, which LiveData allows only on
            // the main thread, so the result is routed through postOnMainThread.
            ThreadExecutors.postOnMainThread {
                handleUserInfoResult(ticket, res, userId, apiError)
            }
        }
    }

    private fun handleUserInfoResult(
        ticket: PeerBanRefresher.Ticket,
        res: UserMainInfoResBean?,
        requestedUserId: String?,
        apiError: ApiRepository.ErrorMsg
    ) {
        // 过期的请求结果直接丢弃
        if (!isTicketCurrent(ticket)) return
        // A response is accepted only if the body is non-null, its id as a string equals the
        // requested id, and the status is 200. For example, a request for "123" with res.id 123
        // passes. A banned user still gets a peerBanStatus, but userInfo is not updated, so
        // earlier profile data stays in place.
        if (res != null && res.id.toString() == requestedUserId && apiError.statusCode == 200) {
            val isBanned = BannedUserDialog.INSTANCE.isBannedCode(res.userType)
            peerBanStatus.value = PeerBanRefresher.Status(ticket, isBanned)
            if (!isBanned) userInfo.value = res
        } else if (BannedUserDialog.INSTANCE.isBannedMessage(apiError.statusCode, apiError.description)) {
            peerBanStatus.value = PeerBanRefresher.Status(ticket, true)
        } else if (apiError.description.isNotEmpty()) {
            apiError.description.showToast()
        }
    }

    /**
     * Lets a screen ignore a Status that came from an earlier request or a session that has since
     * changed.
     */
    fun isPeerBanStatusCurrent(status: PeerBanRefresher.Status): Boolean =
        isTicketCurrent(status.ticket)

    /**
     * Accosts without a recharge hook or result callback.
     */
    fun accost(online: String) {
        chatAccost(online)
    }

    /**
     * Same as accost, but a 208 response also runs onNeedRecharge.
     */
    fun chatAccostOrRecharge(online: String, onNeedRecharge: (() -> Unit)?) {
        chatAccost(online, onNeedRecharge)
    }

    /**
     * The status code decides the outcome. 200 counts as success, and if res says an accost card
     * was used, the card tip is recorded. 208 shows a low-coins toast and runs onNeedRecharge, and
     * is not a success. 402 counts as success and shows its description unless that is empty or
     * "success". 403 posts CommonHomeEvent(1) on EventBus. Any other code fails silently. On
     * success, AccostStateManager records both the accost and the chat tip.
     */
    fun chatAccost(online: String, onNeedRecharge: (() -> Unit)? = null, callback: ((Boolean) -> Unit)? = null) {
        val map = HashMap<String, Any>()
        map["toUid"] = online
        getScope().launch {
            val result = repository.chatAccost(map)
            val res = result.first
            val apiError = result.second
            var success = false
            when (apiError.statusCode) {
                200 -> {
                    if (res?.usedAccostCard == true) {
                        AccostStateManager.markAccostCardTip(online)
                    }
                    "搭讪成功".showToast()
                    success = true
                }
                208 -> {
                    ThreadExecutors.postOnMainThread {
                        "亲你的金币不足，请充值".showToast()
                        onNeedRecharge?.invoke()
                    }
                }
                402 -> {
                    if (apiError.description.isNotEmpty() && apiError.description != "success") {
                        apiError.description.showToast()
                    }
                    success = true
                }
                403 -> {
                    EventBus.getDefault().post(CommonHomeEvent(1))
                }
            }
            if (success) {
                AccostStateManager.markAccosted(online)
                AccostStateManager.markAccostChatTip(online)
            }
            // When a callback is given, it runs once with the final flag, whatever the status code
            // was.
            callback?.let {
                ThreadExecutors.postOnMainThread { it(success) }
            }
        }
    }

    /**
     * Only a non-null submitFavorite result reaches addSuccess.
     */
    fun friendAdd(online: String) {
        val map = HashMap<String, Any>()
        map["toUid"] = online
        getScope().launch {
            repository.submitFavorite(map)?.let {
                addSuccess.postValue(true)
            }
        }
    }

    fun friendSendGift() {
        getScope().launch {
            repository.getAddFriendGift()?.let {
                friendGiftInfo.postValue(it)
            }
        }
    }

    /**
     * A non-null result from submitDynaComment is reported as true and null as false, so the
     * callback always runs exactly once.
     */
    fun dynamicLike(dynaId: String, callback: CommonResCallback<Boolean>) {
        getScope().launch {
            val map = HashMap<String, Any>()
            map["id"] = dynaId
            Logger.i("PersonalCenterViewModel", "开始点赞: dynamicId=$dynaId")

            val result = repository.submitDynaComment(map)
            Logger.i("PersonalCenterViewModel", "点赞结果: result=${result}")

            if (result != null) {
                ThreadExecutors.postOnMainThread {
                    Logger.i("PersonalCenterViewModel", "点赞成功，回调true")
                    callback.onCommonCb(true)
                }
            } else {
                ThreadExecutors.postOnMainThread {
                    Logger.w("PersonalCenterViewModel", "点赞失败，回调false")
                    callback.onCommonCb(false)
                }
            }
        }
    }

    /**
     * Same shape as dynamicLike, but calls submitDynaAction.
     */
    fun dynamicDislike(dynaId: String, callback: CommonResCallback<Boolean>) {
        getScope().launch {
            val map = HashMap<String, Any>()
            map["id"] = dynaId
            Logger.i("PersonalCenterViewModel", "开始取消点赞: dynamicId=$dynaId")

            val result = repository.submitDynaAction(map)
            Logger.i("PersonalCenterViewModel", "取消点赞结果: result=${result}")

            if (result != null) {
                ThreadExecutors.postOnMainThread {
                    Logger.i("PersonalCenterViewModel", "取消点赞成功，回调true")
                    callback.onCommonCb(true)
                }
            } else {
                ThreadExecutors.postOnMainThread {
                    Logger.w("PersonalCenterViewModel", "取消点赞失败，回调false")
                    callback.onCommonCb(false)
                }
            }
        }
    }

    /**
     * The callback runs straight from the coroutine, not posted. 200 passes the body, which may be
     * null, to onCommonCb. 209 reports failure code 209. 400 shows the description, or the body
     * text if that is blank, or a fixed fallback. Every other code shows the description or a
     * network-error fallback. For 400 and other codes the callback is never called.
     */
    fun setNotes(toUid: String, notes: String, callback: CommonDataCallback) {
        val map = HashMap<String, Any>()
        map["toUid"] = toUid
        map["notes"] = notes
        getScope().launch {
            val result = repository.setNotes(map)
            val res = result.first
            val apiError = result.second
            when (apiError.statusCode) {
                400 -> {
                    val msg = apiError.description.ifBlank { res.orEmpty() }
                    msg.ifBlank { "备注设置失败，请重新输入" }.showToast()
                }
                200 -> callback.onCommonCb(res)
                209 -> callback.onCommonFailure(apiError.statusCode)
                else -> {
                    val msg = apiError.description.ifBlank { "网络异常，请稍后重试" }
                    msg.showToast()
                }
            }
        }
    }

    /**
     * Calls submitFeedback. A non-null result gives the callback an empty string; null gives no
     * callback at all.
     */
    fun delUserBlack(toUid: String, callback: CommonResCallback<String>) {
        val map = HashMap<String, Any>()
        map["toUid"] = toUid
        getScope().launch {
            repository.submitFeedback(map)?.let {
                ThreadExecutors.postOnMainThread {
                    callback.onCommonCb("")
                }
            }
        }
    }

    /**
     * The callback is optional and runs straight from the coroutine after the success toast. A
     * null result produces neither.
     */
    fun addUserBlack(toUid: String, callback: CommonResCallback<String>? = null) {
        val map = HashMap<String, Any>()
        map["toUid"] = toUid
        getScope().launch {
            repository.applyAction(map)?.let {
                "拉黑成功".showToast()
                callback?.onCommonCb("")
            }
        }
    }

    /**
     * Passes the body, status code and description through unchanged, so the body may be null and
     * the caller must check the code.
     */
    fun viewContact(toUid: String, callback: (ContactPrivacyViewBean?, Int, String?) -> Unit) {
        val map = HashMap<String, Any>()
        map["id"] = toUid
        getScope().launch {
            val result = repository.getUserViewContact(map)
            val res = result.first
            val apiError = result.second
            ThreadExecutors.postOnMainThread {
                callback(res, apiError.statusCode, apiError.description)
            }
        }
    }

    /**
     * Like viewContact, the raw triple reaches the caller. days is sent as given.
     */
    fun buyLoveGuard(toUid: String, days: Int, callback: (LoveGuardBuyBean?, Int, String?) -> Unit) {
        val map = HashMap<String, Any>()
        map["toUid"] = toUid
        map["days"] = days
        getScope().launch {
            val result = repository.buyLoveGuard(map)
            val res = result.first
            val apiError = result.second
            ThreadExecutors.postOnMainThread {
                callback(res, apiError.statusCode, apiError.description)
            }
        }
    }

    fun getLoveInfo(toUid: String, callback: CommonResCallback<UserLoveInfoBean>) {
        val map = HashMap<String, Any>()
        map["toUid"] = toUid
        getScope().launch {
            // The callback is not posted through ThreadExecutors here, and it fires only when the
            // result is non-null.
            repository.getUserLoveInfo(map)?.let {
                callback.onCommonCb(it)
            }
        }
    }

    /**
     * Uses the same "id" parameter as loadUserInfo but skips ticket checks and ban handling. A
     * non-null bean is passed on directly from the coroutine.
     */
    fun getWealthInfo(toUid: String, callback: CommonResCallback<UserMainInfoResBean>) {
        val map = HashMap<String, Any>()
        map["id"] = toUid
        getScope().launch {
            repository.getUserMainInfo(map)?.let {
                callback.onCommonCb(it)
            }
        }
    }

    /**
     * A non-null updatePrivacySettings result is reported as true and null as false, always
     * through postOnMainThread.
     */
    fun profileLike(toUid: String, callback: CommonResCallback<Boolean>) {
        getScope().launch {
            val map = HashMap<String, Any>()
            map["id"] = toUid
            repository.updatePrivacySettings(map)?.let {
                ThreadExecutors.postOnMainThread { callback.onCommonCb(true) }
            } ?: run {
                ThreadExecutors.postOnMainThread { callback.onCommonCb(false) }
            }
        }
    }

    /**
     * callType "video" is sent as 3, "audio" as 2 and anything else as 0. fateVideo is added only
     * when non-null, and callSource and distributionSessionId only when non-blank. The session id,
     * token and start time are captured before the request so a success can be tied to the session
     * that asked for it.
     */
    fun getCallData(toUid: String, callType: String, fateVideo: Int? = null, callback: CommonDataCallback, callSource: String? = null, distributionSessionId: String? = null, previewHandlesFailure: Boolean = false) {
        val currentUserId = UserSession.getUserId()
        val currentToken = UserSession.getToken()
        val requestStartedAt = SystemClock.elapsedRealtime()
        val map = HashMap<String, Any>()
        map["rtcProtocolVersion"] = 1
        map["toUid"] = toUid
        map["callType"] = if (callType == "video") 3 else if (callType == "audio") 2 else 0
        fateVideo?.let {
            map["fateVideo"] = it
        }
        callSource?.takeIf { it.isNotBlank() }?.let {
            map["callSource"] = it
        }
        distributionSessionId?.takeIf { it.isNotBlank() }?.let {
            map["distributionSessionId"] = it
        }
        getScope().launch {
            val result = repository.initiateCall(map)
            val res = result.first
            val apiError = result.second
            // Two layers of codes apply. The transport status must be 200 and the body non-null
            // before res.code is consulted at all.
            if (apiError.statusCode == 200 && res != null) {
                when (res.code) {
                    200 -> {
                        try {
                            // 请求期间登录会话发生变化则视为申请失效
                            check(UserSession.getUserId() == currentUserId && UserSession.getToken() == currentToken)
                            res.bindApplication(
                                currentUserId,
                                currentToken,
                                toUid,
                                map["callType"] as Int,
                                requestStartedAt
                            )
                        } catch (e: Exception) {
                            ThreadExecutors.postOnMainThread {
                                if (!previewHandlesFailure) {
                                    "通话申请已失效，请重新拨打".showToast()
                                }
                                callback.onCommonFailure(409, "通话申请已失效，请重新拨打")
                            }
                            return@launch
                        }
                        // The success callback runs straight from the coroutine, unlike the posted
                        // failure above.
                        callback.onCommonCb(res)
                    }
                    // 208 and 413 are always forwarded with their message, with no toast, whatever
                    // the flags are.
                    208, 413 -> callback.onCommonFailure(res.code, res.errorMsg)
                    else -> {
                        // Other codes are tried in order. With previewHandlesFailure set, the code
                        // and message are forwarded. If CallBlockTipUtils shows a tip, only the
                        // code is sent. The "missed_call_rescue" source forwards code and message
                        // silently. Otherwise a non-empty message is toasted and the code alone is
                        // reported.
                        if (previewHandlesFailure) {
                            callback.onCommonFailure(res.code, res.errorMsg)
                            return@launch
                        }
                        if (CallBlockTipUtils.INSTANCE.showCallBlockedTipIfNeeded(res.errorMsg)) {
                            callback.onCommonFailure(res.code)
                            return@launch
                        }
                        if (callSource == "missed_call_rescue") {
                            callback.onCommonFailure(res.code, res.errorMsg)
                            return@launch
                        }
                        ThreadExecutors.postOnMainThread {
                            if (res.errorMsg.isNotEmpty()) {
                                res.errorMsg.showToast()
                            }
                            callback.onCommonFailure(res.code)
                        }
                    }
                }
            } else {
                // The same ladder runs on apiError when the transport failed or the body was null.
                // For example, status 200 with a null body lands here and reports 200 as a
                // failure.
                when (apiError.statusCode) {
                    208, 413 -> callback.onCommonFailure(apiError.statusCode, apiError.description)
                    else -> {
                        if (previewHandlesFailure) {
                            callback.onCommonFailure(apiError.statusCode, apiError.description)
                            return@launch
                        }
                        if (CallBlockTipUtils.INSTANCE.showCallBlockedTipIfNeeded(apiError.description)) {
                            callback.onCommonFailure(apiError.statusCode)
                            return@launch
                        }
                            if (callSource == "missed_call_rescue") {
                            callback.onCommonFailure(apiError.statusCode, apiError.description)
                            return@launch
                        }
                            ThreadExecutors.postOnMainThread {
                                if (apiError.description.isNotEmpty()) {
                                    apiError.description.showToast()
                                }
                                callback.onCommonFailure(apiError.statusCode)
                            }
                    }
                }
            }
        }
    }

    /**
     * A null recharge result gives no callback. A non-null one is passed on directly from the
     * coroutine.
     */
    fun firstRechargeList(callback: CommonResCallback<FirstRechargeBean>) {
        getScope().launch {
            repository.getFirstRecharge()?.let {
                callback.onCommonCb(it)
            }
        }
    }

    /**
     * Same shape as profileLike, but calls updateAlbumTitle.
     */
    fun profileDislike(toUid: String, callback: CommonResCallback<Boolean>) {
        getScope().launch {
            val map = HashMap<String, Any>()
            map["id"] = toUid
            repository.updateAlbumTitle(map)?.let {
                ThreadExecutors.postOnMainThread { callback.onCommonCb(true) }
            } ?: run {
                ThreadExecutors.postOnMainThread { callback.onCommonCb(false) }
            }
        }
    }

}
