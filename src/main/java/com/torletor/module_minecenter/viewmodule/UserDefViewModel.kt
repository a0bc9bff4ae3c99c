/*
 * Backs the user-center screens: friend, fan, mutual and follow lists, visitor and like history,
 * account bindings, real-name checks, account cancellation with SMS delivery polling, accosts and
 * call applications. Each public method launches a coroutine on scope, awaits one
 * UserCenterRepository call, then publishes through MutableLiveData.postValue or hands the result
 * to a callback, mostly posted to the main thread through ThreadExecutors. Shared state is small:
 * friendListRequest and friendListJob decide which friend page wins, cancelSmsStatusPollJob keeps
 * a single delivery poll alive, and pendingFriendNotices blocks repeated notify requests per uid.
 * Several methods capture UserSession uid and token before the request and compare them
 * afterwards, so a reply that arrives after an account switch is dropped. sendCancelSms must
 * succeed before pollCancelSmsDelivery runs, and onCleared stops that poll.
 */
package com.torletor.module_minecenter.viewmodule

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.bean.CommonHomeEvent
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.SingleLiveEvent
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.AccostStateManager
import com.torletor.lib_common.commonui.utils.CallBlockTipUtils
import com.torletor.lib_common.commonui.utils.CommonDataCallback
import com.torletor.lib_common.commonui.utils.CommonDefCallback
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.AttentionBean
import com.torletor.lib_http.bean.BindInfoBean
import com.torletor.lib_http.bean.PlatBanListBean
import com.torletor.lib_http.bean.ResRealStatusBean
import com.torletor.lib_http.bean.UserCancelApplyBean
import com.torletor.lib_http.bean.UserLookMeBean
import com.torletor.lib_http.bean.WechatAuthStatusBean
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import unnamed.UserSession
import unnamed.ThreadExecutors
import unnamed.UserCenterRepository
import org.greenrobot.eventbus.EventBus

class UserDefViewModel : BaseViewModel() {
    /**
     * One friend-list page for the UI; a null list with hasNext false marks a response that failed
     * or was rejected, so paging can stop.
     */
    data class FriendPage(
        val pageNum: Int,
        val list: List<ContactItemBean>?,
        val hasNext: Boolean
    )

    /**
     * Outcome of one cancel-SMS send; msg carries the server description whether or not the send
     * succeeded.
     */
    data class SmsSendResult(
        val success: Boolean,
        val msg: String = "",
        val needManualPhoneInput: Boolean = false
    )

    /**
     * Single repository instance shared by every request this ViewModel makes.
     */
    private val repository = UserCenterRepository()

    /**
     * Holds visitor data already trimmed by filterLookListByDays to the last 5 days.
     */
    val lookList = MutableLiveData<UserLookMeBean>()
    val profileLikeList = MutableLiveData<UserLookMeBean>()
    /**
     * Page 1 of whichever of the fan, mutual or attention loaders ran last, since all three write
     * here.
     */
    val contactInfo = MutableLiveData<List<AttentionBean.ListBean>>()
    /**
     * Pages after the first from the same three loaders, for appending rather than replacing.
     */
    val contactMoreInfo = MutableLiveData<List<AttentionBean.ListBean>>()
    val centerApply: MutableLiveData<UserCancelApplyBean> = MutableLiveData()
    /**
     * Posted when pollCancelSmsDelivery runs out of rounds without a final delivery status.
     */
    private val smsDeliveryPendingMessage = "\u9a8c\u8bc1\u7801\u9001\u8fbe\u53ef\u80fd\u7565\u6709\u5ef6\u8fdf\uff0c\u8bf7\u7559\u610f\u624b\u673a\u77ed\u4fe1\u6216\u62e6\u622a\u7bb1"
    val cancelSmsSendResult = com.torletor.lib_common.commonbase.utils.SingleLiveEvent<SmsSendResult>()
    /**
     * Carries the text to show when polling reports the cancel SMS as undelivered or still
     * pending.
     */
    val cancelSmsDeliveryFailure = com.torletor.lib_common.commonbase.utils.SingleLiveEvent<String>()
    /**
     * Only one poll job is kept; sendCancelSms and pollCancelSmsDelivery cancel the previous one
     * before starting anew.
     */
    private var cancelSmsStatusPollJob: Job? = null
    /**
     * Posts true when a first page failed and false when a later page failed, so the UI can tell a
     * blank screen from a failed load-more.
     */
    val contactLoadFailed = com.torletor.lib_common.commonbase.utils.SingleLiveEvent<Boolean>()
    val friendPage = MutableLiveData<FriendPage>()
    /**
     * Uids with a changeNotify request in flight; backed by ConcurrentHashMap so adds and removes
     * may come from different threads.
     */
    internal val pendingFriendNotices: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private var friendListJob: Job? = null
    /**
     * Increases on each accepted loadFriendList call; a response is published only while its id is
     * still the latest.
     */
    private var friendListRequest: Long = 0

    fun loadFriendList(pageNum: Int) {
        // Load-more calls are dropped while any friend load runs, but a page 1 call cancels the
        // running job, so a refresh always wins. Example: page 2 in flight, a call for page 3
        // returns here, a call for page 1 cancels page 2.
        if (pageNum > 1 && friendListJob?.isActive == true) return
        friendListJob?.cancel()
        // Captured before launch so the check after the network call can see a newer request or a
        // different session.
        val requestId = ++friendListRequest
        val ownerUid = UserSession.getUid()
        val ownerToken = UserSession.getToken()
        friendListJob = scope.launch {
            // Page size is fixed at 20, the same as the other list loaders.
            val result = repository.getFriendList(linkedMapOf("pageNum" to pageNum, "pageSize" to 20))
            // A newer request or an account switch makes this response stale
            if (requestId != friendListRequest || ownerUid != UserSession.getUid() || ownerToken != UserSession.getToken()) return@launch
            // The reply must name the same owner and the page that was asked for; otherwise an
            // empty page with hasNext false is posted.
            if (result == null || result.ownerUid.toString() != ownerUid || result.pageNum != pageNum) {
                friendPage.postValue(FriendPage(pageNum, null, false))
                return@launch
            }
            // One bad entry, a non-positive id or the owner's own id, rejects the whole page
            // rather than just that entry.
            if (result.list.any { it.id <= 0L || it.id.toString() == ownerUid }) {
                friendPage.postValue(FriendPage(pageNum, null, false))
                return@launch
            }
            // Null text fields become empty strings, and every mapped contact is marked as a
            // friend.
            val list = result.list.map { item ->
                ContactItemBean(item.id.toString()).apply {
                    nickName = item.userName.orEmpty()
                    avatarUrl = item.avatar.orEmpty()
                    signature = item.signature.orEmpty()
                    notes = item.notes.orEmpty()
                    setOnline(item.online)
                    setLocalRemind(item.remind)
                    isFriend = true
                }
            }
            friendPage.postValue(FriendPage(pageNum, list, result.hasNext))
        }
    }

    /**
     * A null repository reply posts nothing, so lookList keeps its previous value.
     */
    fun loadLookHistory() {
        scope.launch {
            repository.getUserLookMe()?.let { data ->
                lookList.postValue(filterLookListByDays(data, 5))
            }
        }
    }

    /**
     * The read mark is sent only after the records were posted, and not at all when the reply is
     * null or markAsRead is false.
     */
    fun loadProfileLikes(markAsRead: Boolean = true) {
        scope.launch {
            repository.getUserLookMeRecords()?.let { data ->
                profileLikeList.postValue(data)
                if (markAsRead) repository.updateSettingParams()
            }
        }
    }

    /**
     * Fans come from repository.followUser; a null reply posts contactLoadFailed with pageNum ==
     * 1, so a failing page 3 posts false.
     */
    fun loadFansList(pageNum: Int) {
        val params = hashMapOf<String, Any>("pageNum" to pageNum, "pageSize" to 20)
        scope.launch {
            repository.followUser(params)?.let { data ->
                if (pageNum == 1) contactInfo.postValue(data.list) else contactMoreInfo.postValue(data.list)
            } ?: contactLoadFailed.postValue(pageNum == 1)
        }
    }

    /**
     * Delegates without a recharge hook, so a 208 reply only shows the toast and reports false.
     */
    fun accost(item: UserLookMeBean.LookBean, onResult: (Boolean, String) -> Unit) {
        sendChatAccost(item, callback = onResult)
    }

    /**
     * Same paging and failure rules as loadFansList, backed by repository.getAttention.
     */
    fun loadMutualList(pageNum: Int) {
        val params = hashMapOf<String, Any>("pageNum" to pageNum, "pageSize" to 20)
        scope.launch {
            repository.getAttention(params)?.let { data ->
                if (pageNum == 1) contactInfo.postValue(data.list) else contactMoreInfo.postValue(data.list)
            } ?: contactLoadFailed.postValue(pageNum == 1)
        }
    }

    /**
     * Same paging and failure rules as loadFansList, backed by repository.getFollowList.
     */
    fun loadAttentionList(pageNum: Int) {
        val params = hashMapOf<String, Any>("pageNum" to pageNum, "pageSize" to 20)
        scope.launch {
            repository.getFollowList(params)?.let { data ->
                if (pageNum == 1) contactInfo.postValue(data.list) else contactMoreInfo.postValue(data.list)
            } ?: contactLoadFailed.postValue(pageNum == 1)
        }
    }

    /**
     * A null reply leaves the callback uncalled; data is delivered on the main thread.
     */
    fun loadBindInfo(callback: CommonResCallback<BindInfoBean>) {
        scope.launch {
            repository.getBindInfo()?.let { data ->
                ThreadExecutors.postOnMainThread {
                    callback.onCommonCb(data)
                }
            }
        }
    }

    /**
     * Posts the pending cancellation application to centerApply; a null reply posts nothing.
     */
    fun loadUserCancelInfo() {
        scope.launch {
            repository.getCancelApplyInfo()?.let { data ->
                centerApply.postValue(data)
            }
        }
    }

    /**
     * A null reply leaves the callback uncalled.
     */
    fun loadWechatAuthStatus(callback: CommonResCallback<WechatAuthStatusBean>) {
        scope.launch {
            repository.getWechatAuthStatus()?.let { data ->
                ThreadExecutors.postOnMainThread {
                    callback.onCommonCb(data)
                }
            }
        }
    }

    /**
     * Success needs both status 200 and a non-null body; a 200 with an empty body goes to
     * onFailure with the status description.
     */
    fun bindWechat(code: String, callback: CommonResCallback<WechatAuthStatusBean>, onFailure: ((String) -> Unit)? = null) {
        scope.launch {
            val (data, status) = repository.wechatCellPhoneLogin(code)
            ThreadExecutors.postOnMainThread {
                if (status.statusCode == 200 && data != null) {
                    callback.onCommonCb(data)
                } else {
                    onFailure?.invoke(status.description)
                }
            }
        }
    }

    /**
     * Calls the callback straight from the coroutine, without posting through ThreadExecutors, and
     * only when the reply is non-null.
     */
    fun loadRealStatus(callback: CommonResCallback<ResRealStatusBean>) {
        scope.launch {
            repository.getRealNameStatus()?.let { data ->
                callback.onCommonCb(data)
            }
        }
    }

    fun loadPlatBanList(callback: CommonResCallback<PlatBanListBean>) {
        scope.launch {
            repository.getPlatBanList()?.let { data ->
                ThreadExecutors.postOnMainThread {
                    callback.onCommonCb(data)
                }
            }
        }
    }

    /**
     * Branches on the HTTP status: 200 and 402 both count as accosted, 208 is the recharge case,
     * 403 is routed to the home screen, anything else fails with the server text.
     */
    fun sendChatAccost(
        userItem: UserLookMeBean.LookBean,
        onNeedRecharge: (() -> Unit)? = null,
        callback: (Boolean, String) -> Unit
    ) {
        // The target uid is sent as a string even though LookBean holds it as another type.
        val params = hashMapOf<String, Any>("toUid" to userItem.uid.toString())
        scope.launch {
            val (result, status) = repository.chatAccost(params)
            when (status.statusCode) {
                200 -> {
                    // The accost-card tip is marked only when the reply says a card was used; the
                    // accosted and chat-tip marks follow on every 200.
                    if (result != null && result.usedAccostCard) {
                        AccostStateManager.markAccostCardTip(userItem.uid.toString())
                    }
                    AccostStateManager.markAccosted(userItem.uid.toString())
                    AccostStateManager.markAccostChatTip(userItem.uid.toString())
                    ThreadExecutors.postOnMainThread {
                        callback(true, "\u642d\u8baa\u6210\u529f")
                    }
                }
                208 -> {
                    ThreadExecutors.postOnMainThread {
                        "\u4eb2\u4f60\u7684\u91d1\u5e01\u4e0d\u8db3\uff0c\u8bf7\u5145\u503c".showToast()
                        onNeedRecharge?.invoke()
                        callback(false, "")
                    }
                }
                // Treated as a success for state and callback; the description is passed on unless
                // it is empty or the literal "success".
                402 -> {
                    AccostStateManager.markAccosted(userItem.uid.toString())
                    AccostStateManager.markAccostChatTip(userItem.uid.toString())
                    val msg = status.description
                    val targetMsg = if (msg.isNotEmpty() && msg != "success") msg else ""
                    ThreadExecutors.postOnMainThread {
                        callback(true, targetMsg)
                    }
                }
                403 -> {
                    // Posts CommonHomeEvent(1) on the default EventBus from the coroutine before
                    // reporting failure.
                    EventBus.getDefault().post(CommonHomeEvent(1))
                    ThreadExecutors.postOnMainThread {
                        callback(false, "")
                    }
                }
                else -> {
                    ThreadExecutors.postOnMainThread {
                        callback(false, status.description)
                    }
                }
            }
        }
    }

    /**
     * Calls repository.realNameApply and reports success only for status 200.
     */
    fun sendAccostRequest(name: String, phone: String, onResult: (Boolean, String, String) -> Unit) {
        scope.launch {
            val (data, status) = repository.realNameApply(name, phone)
            ThreadExecutors.postOnMainThread {
                // The token (data, empty when null) comes before the error text, as the caller reads them.
                onResult(status.statusCode == 200, data?.toString().orEmpty(), status.description)
            }
        }
    }

    /**
     * Calls repository.greetingApply; the parsed body is not used.
     */
    fun sendGreeting(toUid: String, name: String, phone: String, address: String, detail: String, callback: CommonDefCallback) {
        scope.launch {
            val (result, status) = repository.greetingApply(toUid, name, phone, address, detail)
            // The callback has only a done step; a failure leaves it uncalled.
            if (status.statusCode == 200) {
                callback.onCommonRes()
            }
        }
    }

    fun submitApplyDetail(
        toUid: String,
        name: String,
        phone: String,
        province: String,
        address: String,
        detail: String,
        callback: CommonDefCallback
    ) {
        scope.launch {
            val (result, status) = repository.submitApplyDetail(toUid, name, phone, province, address, detail)
            // The callback has only a done step; a failure leaves it uncalled.
            if (status.statusCode == 200) {
                callback.onCommonRes()
            }
        }
    }

    /**
     * Hands the shared repository to callers that need requests this ViewModel does not wrap.
     */
    fun getUserCenterRepository() = repository

    fun submitManualAuth(payeeName: String, payeeCardNo: String, fontImg: String, backImg: String, handImg: String, avatar: String, callback: CommonDefCallback) {
        // Passes this instance and the callback on to realNameApplyWithHandImgRequest inside a
        // launched coroutine.
        scope.launch { realNameApplyWithHandImgRequest(payeeName, payeeCardNo, fontImg, backImg, handImg, avatar, this@UserDefViewModel, callback) }
    }

    /**
     * Only the status is used; the reply body from realNameChuanglanApply is discarded.
     */
    fun verifyRealName(sn: String, name: String, manufacturer: String, phone: String, uid: String, onResult: (Boolean, String) -> Unit) {
        scope.launch {
            val (_, status) = repository.realNameChuanglanApply(sn, name, manufacturer, phone, uid)
            ThreadExecutors.postOnMainThread {
                onResult(status.statusCode == 200, status.description)
            }
        }
    }

    fun sendCancelSms(returnMsg: String = "") {
        // Stops any running poll first so a token from an earlier send cannot report on the new
        // one.
        cancelSmsStatusPollJob?.cancel()
        scope.launch {
            val (statusToken, status) = repository.sendCancelSms(returnMsg)
            val success = status.statusCode == 200
            // The send result is posted even on failure; polling starts only when the send
            // succeeded and returned a token.
            cancelSmsSendResult.postValue(SmsSendResult(success, status.description))
            if (success && statusToken != null) {
                pollCancelSmsDelivery(statusToken)
            }
        }
    }

    /**
     * code may be null and is passed through to cancelApplyWithId unchanged.
     */
    fun userCancelApply(code: String? = null, onFailure: ((String) -> Unit)? = null, callback: CommonResCallback<UserCancelApplyBean>) {
        scope.launch {
            val (data, status) = repository.cancelApplyWithId(code)
            ThreadExecutors.postOnMainThread {
                if (status.statusCode == 200 && data != null) {
                    callback.onCommonCb(data)
                } else {
                    // A blank description is replaced by a fixed fallback text, which is both
                    // toasted and handed to onFailure.
                    val msg = status.description.ifBlank { "\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u9a8c\u8bc1\u7801\u540e\u91cd\u8bd5" }
                    msg.showToast()
                    onFailure?.invoke(msg)
                }
            }
        }
    }

    /**
     * Fetches the cancellation record; a null reply goes to onFailure on the main thread.
     */
    fun userCancelApplyCancel(onFailure: (() -> Unit)? = null, callback: CommonResCallback<UserCancelApplyBean>) {
        scope.launch {
            val result = repository.getCancelApplyRecord()
            ThreadExecutors.postOnMainThread {
                if (result != null) {
                    callback.onCommonCb(result)
                } else {
                    onFailure?.invoke()
                }
            }
        }
    }

    internal fun pollCancelSmsDelivery(statusToken: String) {
        // A blank token returns early and leaves any running poll untouched.
        if (statusToken.isBlank()) return
        cancelSmsStatusPollJob?.cancel()
        cancelSmsStatusPollJob = scope.launch {
            // Checks the delivery status every 5 s, at most 12 times
            repeat(12) {
                // The first check comes only after a 5 s wait, so the full poll spans about 60 s.
                delay(5000)
                // A null reply skips to the next round, which still counts toward the 12.
                val result = repository.smsDeliveryStatus(statusToken) ?: return@repeat
                // Statuses 1 and 3 end polling silently; any other value besides 2 keeps polling.
                when (result.status) {
                    1 -> return@launch
                    2 -> {
                        // A blank server message is replaced by a fixed fallback text.
                        cancelSmsDeliveryFailure.postValue(
                            result.message.ifBlank {
                                "\u9a8c\u8bc1\u7801\u77ed\u4fe1\u672a\u80fd\u9001\u8fbe\uff0c\u8bf7\u68c0\u67e5\u624b\u673a\u53f7\u548c\u624b\u673a\u72b6\u6001\u540e\u91cd\u8bd5"
                            }
                        )
                        return@launch
                    }
                    3 -> return@launch
                }
            }
            // Reached only when none of the 12 rounds ended the job.
            cancelSmsDeliveryFailure.postValue(smsDeliveryPendingMessage)
        }
    }

    /**
     * Only the status of getNotifyStatus matters; 200 reports true with an empty message,
     * otherwise false with the description.
     */
    fun checkRealNameReverify(callback: (Boolean, String) -> Unit) {
        scope.launch {
            val (_, status) = repository.getNotifyStatus()
            ThreadExecutors.postOnMainThread {
                if (status.statusCode == 200) {
                    callback(true, "")
                } else {
                    callback(false, status.description)
                }
            }
        }
    }

    fun videoChatCallApply(toUid: String, callType: String, fateVideo: Int? = null, callback: CommonDataCallback, callSource: String? = null) {
        val ownerUid = UserSession.getUid()
        val ownerToken = UserSession.getToken()
        // elapsedRealtime is monotonic, so the stamp is not affected by wall-clock changes.
        val sentAt = SystemClock.elapsedRealtime()
        val params = hashMapOf<String, Any>()
        params["rtcProtocolVersion"] = 1
        params["toUid"] = toUid
        // Example: "video" sends 3, "audio" sends 2, any other string sends 0.
        val callTypeInt = when (callType) {
            "video" -> 3
            "audio" -> 2
            else -> 0
        }
        params["callType"] = callTypeInt
        fateVideo?.let {
            params["fateVideo"] = it
        }
        // A blank callSource is left out of the request rather than sent empty.
        callSource?.takeIf { it.isNotBlank() }?.let {
            params["callSource"] = it
        }
        scope.launch {
            val (res, status) = repository.initiateCall(params)
            // Two result layers: the HTTP status and, when that is 200 with a body, the body's own
            // code, which decides the outcome.
            if (status.statusCode == 200 && res != null) {
                when (res.code) {
                    200 -> {
                        try {
                            // The application is only valid for the account that sent it
                            check(UserSession.getUid() == ownerUid && UserSession.getToken() == ownerToken)
                            // Reads back the mapped callType stored above. A failing session check
                            // or any exception from bindApplication ends in a toast and failure
                            // code 409.
                            res.bindApplication(
                                ownerUid,
                                ownerToken,
                                toUid,
                                params["callType"] as Int,
                                sentAt
                            )
                        } catch (e: Exception) {
                            ThreadExecutors.postOnMainThread {
                                "\u901a\u8bdd\u7533\u8bf7\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u62e8\u6253".showToast()
                                callback.onCommonFailure(409)
                            }
                            return@launch
                        }
                        // Success is delivered from the coroutine, not posted to the main thread.
                        callback.onCommonCb(res)
                    }
                    208, 413 -> {
                        // 208 and 413 skip the block-tip check and pass the body's error text on.
                        callback.onCommonFailure(res.code, res.errorMsg)
                    }
                    else -> {
                        // When the block tip was shown, no toast is added and only the code is
                        // reported.
                        val blocked = CallBlockTipUtils.INSTANCE.showCallBlockedTipIfNeeded(res.errorMsg)
                        if (blocked) {
                            callback.onCommonFailure(res.code)
                        } else {
                            ThreadExecutors.postOnMainThread {
                                if (res.errorMsg.isNotEmpty()) {
                                    res.errorMsg.showToast()
                                }
                                callback.onCommonFailure(res.code)
                            }
                        }
                    }
                }
                return@launch
            }
            // Reached when the HTTP status is not 200 or the body is null; 208 reports the code
            // alone, 413 adds the description.
            when (status.statusCode) {
                208 -> callback.onCommonFailure(status.statusCode)
                413 -> callback.onCommonFailure(status.statusCode, status.description)
                else -> {
                    val blocked = CallBlockTipUtils.INSTANCE.showCallBlockedTipIfNeeded(status.description)
                    if (blocked) {
                        callback.onCommonFailure(status.statusCode)
                    } else {
                        ThreadExecutors.postOnMainThread {
                            if (status.description.isNotEmpty()) {
                                status.description.showToast()
                            }
                            callback.onCommonFailure(status.statusCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls repository.deleteAttention with the id; the callback runs only on status 200.
     */
    fun queryUserState(id: String, callback: CommonDefCallback) {
        scope.launch {
            val (result, status) = repository.deleteAttention(id)
            // The callback has only a done step; a failure leaves it uncalled.
            if (status.statusCode == 200) {
                callback.onCommonRes()
            }
        }
    }

    fun sendFriendRequest(uid: String, type: Int, callback: CommonResCallback<Int>) {
        // A second request for a uid already in flight is ignored outright, with no callback.
        if (!pendingFriendNotices.add(uid)) return
        val capturedUid = UserSession.getUid()
        val capturedToken = UserSession.getToken()
        scope.launch {
            val (_, status) = repository.changeNotify(uid, type)
            // The callback fires only on status 200 and only if the session that sent the request
            // is still active.
            if (status.statusCode == 200 && UserSession.getUid() == capturedUid && UserSession.getToken() == capturedToken) {
                ThreadExecutors.postOnMainThread { callback.onCommonCb(type) }
            }
            // The uid is released after the reply, whatever the outcome, so a later request can go
            // through.
            pendingFriendNotices.remove(uid)
        }
    }

    override fun onCleared() {
        // Stops the SMS delivery poll before the base class clears.
        cancelSmsStatusPollJob?.cancel()
        super.onCleared()
    }

    private fun filterLookListByDays(data: UserLookMeBean, days: Int): UserLookMeBean {
        // Int days times a Long constant yields a Long; 5 days is 432,000,000 ms before now.
        val cutoff = System.currentTimeMillis() - days * 86400_000L
        return data.copy(
            list = data.list.filter { item ->
                val ts = parseTimeToMillis(item.lastOnlineTime) ?: return@filter false
                ts >= cutoff
            }
        )
    }

    // Accepts Unix seconds or millis, "yyyy-MM-dd HH:mm[:ss]" and "MM-dd HH:mm[:ss]" with '-' or '/'
    private fun parseTimeToMillis(value: String): Long? {
        val s = value.trim()
        if (s.isEmpty()) return null
        // Pure digits are read as an epoch by length: ten digits as seconds, so 1700000000 becomes
        // 1700000000000, thirteen as millis, any other length gives null.
        if (s.all(Char::isDigit)) {
            val n = s.toLongOrNull() ?: return null
            return when (s.length) {
                10 -> n * 1000
                13 -> n
                else -> null
            }
        }
        val hasSlash = s.contains('/')
        // Exactly two colons means the string carries seconds.
        val hasSeconds = s.count { it == ':' } == 2
        val pattern = when {
            // The regex accepts '-' or '/' at each separator, but the pattern uses only one kind,
            // so a string mixing both fails the strict parse and gives null.
            Regex("""^\d{4}[-/]\d{2}[-/]\d{2} \d{2}:\d{2}(:\d{2})?$""").matches(s) ->
                if (hasSlash && hasSeconds) "yyyy/MM/dd HH:mm:ss"
                else if (hasSlash) "yyyy/MM/dd HH:mm"
                else if (hasSeconds) "yyyy-MM-dd HH:mm:ss"
                else "yyyy-MM-dd HH:mm"

            // A date without a year is given the current year, with the same separator the string
            // uses.
            Regex("""^\d{2}[-/]\d{2} \d{2}:\d{2}(:\d{2})?$""").matches(s) -> {
                val now = System.currentTimeMillis()
                val currentYear = Calendar.getInstance()[Calendar.YEAR]
                val sep = if (hasSlash) "/" else "-"
                val source = "$currentYear$sep$s"
                val datePattern = if (hasSlash && hasSeconds) "yyyy/MM/dd HH:mm:ss"
                else if (hasSlash) "yyyy/MM/dd HH:mm"
                else if (hasSeconds) "yyyy-MM-dd HH:mm:ss"
                else "yyyy-MM-dd HH:mm"
                // A date without a year that lies in the future belongs to last year
                return parseDate(source, datePattern)?.let { parsedTime ->
                    if (parsedTime <= now) parsedTime else Calendar.getInstance().apply {
                        timeInMillis = parsedTime
                        add(Calendar.YEAR, -1)
                    }.timeInMillis
                }
            }

            else -> return null
        }
        return parseDate(s, pattern)
    }

    /**
     * Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
     * over; runCatching turns a parse error into null; the default locale is used.
     */
    private fun parseDate(source: String, pattern: String): Long? {
        return runCatching {
            SimpleDateFormat(pattern, Locale.getDefault()).apply {
                isLenient = false
            }.parse(source)?.time
        }.getOrNull()
    }
}
