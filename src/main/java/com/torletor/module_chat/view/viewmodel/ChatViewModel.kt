/*
 * Backs the chat screen for one peer: each public method turns a UI request into a repository call
 * inside scope and hands the outcome back either through a LiveData field or through a callback
 * passed with the call. Calls that return a result/status pair branch on second.statusCode, while
 * calls returning a single nullable bean usually end silently when it is null, so the caller then
 * gets no callback at all. Peer profile and ban state are published only while the
 * PeerBanRefresher ticket taken at load start still checks out against the current session uid and
 * token. Card counts live both in a plain field for synchronous reads and in LiveData for
 * observers.
 */
package com.torletor.module_chat.view.viewmodel

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.AccostStateManager
import com.torletor.lib_common.commonui.utils.CallBlockTipUtils
import com.torletor.lib_common.commonui.utils.CommonDataCallback
import com.torletor.lib_common.commonui.utils.CommonDefCallback
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.AddFriendGiftBean
import com.torletor.lib_http.bean.BlackUserBean
import com.torletor.lib_http.bean.ChatHeadBean
import com.torletor.lib_http.bean.ChatInspirationReplyBean
import com.torletor.lib_http.bean.ChatRecommendInfoBean
import com.torletor.lib_http.bean.CommunityDynamicItemBean
import com.torletor.lib_http.bean.ContactPrivacyViewBean
import com.torletor.lib_http.bean.FirstRechargeBean
import com.torletor.lib_http.bean.FocusResBean
import com.torletor.lib_http.bean.FunQuestionBean
import com.torletor.lib_http.bean.FunQuestionRecordBean
import com.torletor.lib_http.bean.HomeRecommendBean
import com.torletor.lib_http.bean.LoveGuardBuyBean
import com.torletor.lib_http.bean.LoveGuardInviteResultBean
import com.torletor.lib_http.bean.ResRealStatusBean
import com.torletor.lib_http.bean.SettingWealthCharmStatusBean
import com.torletor.lib_http.bean.UserLoveInfoBean
import com.torletor.lib_http.bean.VideoCallHeartbeatBean
import com.torletor.lib_http.bean.VideoCallSuccessBean
import kotlinx.coroutines.launch
import java.util.UUID
import unnamed.ChatRepository
import unnamed.GiftRepository
import unnamed.SenderOnlyReceipts
import unnamed.ThreadExecutors
import unnamed.UserSession
import unnamed.PeerBanRefresher
import unnamed.Logger2

class ChatViewModel : BaseViewModel() {

    /**
     * Internal so other code in the module can reach the same instance; every request in this
     * class except the backpack list goes through it.
     */
    internal val repository = ChatRepository()
    private val giftRepository = GiftRepository()

    /**
     * Snapshot of backpack card totals by kind; being a data class, copy() can change one count
     * and == can tell whether anything changed, which the decrement methods rely on.
     */
    data class ChatCardCounts(
        val chatCardCount: Int = 0,
        val accostCardCount: Int = 0,
        val speedCouponCount: Int = 0,
        val videoCardCount: Int = 0
    )

    /**
     * Observable copy of the counts, updated with postValue so it can be written from the
     * coroutine as well as from the decrement methods.
     */
    private val cardCounts = MutableLiveData(ChatCardCounts())
    internal val chatUserInfo = MutableLiveData<ChatHeadBean>()
    private val peerBanStatus = MutableLiveData<PeerBanRefresher.PeerBanStatus>()
    /**
     * Receives the peer uid when the head request fails with the not-found description, so the
     * screen can react to a missing profile instead of showing fallback data.
     */
    internal val _hiddenTestProfileNotice = MutableLiveData<String>()
    val hiddenTestProfileNotice: LiveData<String> = _hiddenTestProfileNotice
    internal val _peerVipUpdated = MutableLiveData<Boolean>()
    val peerVipUpdated: LiveData<Boolean> = _peerVipUpdated
    internal val _autoCleanHistoryUpdated = MutableLiveData<String>()
    private val autoCleanHistoryUpdated: LiveData<String> = _autoCleanHistoryUpdated

    /**
     * Plain mirror of the last counts posted, kept because postValue delivers later while
     * getCurrentCardCounts must return the new totals at once.
     */
    private var currentCardCounts: ChatCardCounts = ChatCardCounts()
    /**
     * Wall-clock time of the last load that was not skipped; it is set before the request goes
     * out, so even a failed load suppresses another unforced load for 1.5 seconds.
     */
    private var lastLoadCardCountsAt: Long = 0L
    /**
     * Issues and checks the tickets that tie a peer load to the session it started in; cleared
     * through resetPeerBanRefresh.
     */
    private val peerBanRefresh = PeerBanRefresher()

    /**
     * Filled by friendSendGift, while firstGiftInfo is filled by initSendGift from the same
     * getAddFriendGift request; keeping them apart lets the two flows be observed separately.
     */
    private val friendGiftInfo = MutableLiveData<AddFriendGiftBean?>()
    private val firstGiftInfo = MutableLiveData<AddFriendGiftBean?>()
    private val addSuccess = MutableLiveData<Boolean>()
    private val blackList = MutableLiveData<MutableList<BlackUserBean.ListBean>>()
    private val latestPeerDynamic = MutableLiveData<CommunityDynamicItemBean?>()

    /**
     * A null gift result posts nothing, so observers keep whatever value they had before.
     */
    fun initSendGift() {
        scope.launch {
            val result = repository.getAddFriendGift()
            result ?: return@launch
            firstGiftInfo.postValue(result)
        }
    }

    fun getLatestPeerDynamic(): MutableLiveData<CommunityDynamicItemBean?> = latestPeerDynamic

    /**
     * No callback is made when the repository returns null.
     */
    fun firstRechargeList(result: CommonResCallback<FirstRechargeBean>) {
        scope.launch {
            val res = repository.getFirstRecharge() ?: return@launch
            result.onCommonCb(res)
        }
    }

    fun friendSendGift() {
        scope.launch {
            val res = repository.getAddFriendGift()
            res ?: return@launch
            friendGiftInfo.postValue(res)
        }
    }

    /**
     * addSuccess is only ever posted true here; a null result leaves it untouched, so a failure is
     * not visible through it.
     */
    fun friendAdd(toUid: String) {
        val params = HashMap<String, Any>()
        params["toUid"] = toUid
        scope.launch {
            repository.addFriend(params) ?: return@launch
            addSuccess.postValue(true)
        }
    }

    fun getFirstGiftInfo(): MutableLiveData<AddFriendGiftBean?> = firstGiftInfo

    fun getFriendGiftInfo(): MutableLiveData<AddFriendGiftBean?> = friendGiftInfo

    fun getAddSuccess(): MutableLiveData<Boolean> = addSuccess

    fun getBlackList(): MutableLiveData<MutableList<BlackUserBean.ListBean>> = blackList

    fun getCardCounts(): MutableLiveData<ChatCardCounts> = cardCounts

    fun getCurrentCardCounts(): ChatCardCounts = currentCardCounts

    fun getChatUserInfo(): MutableLiveData<ChatHeadBean> = chatUserInfo

    /**
     * Lowers the accost count by one without going below zero. At 2 it becomes 1 and is posted; at
     * 0 the copy equals the current value and the early return skips a redundant post.
     */
    fun decrementAccostCard() {
        val updated = currentCardCounts.copy(
            accostCardCount = (currentCardCounts.accostCardCount - 1).coerceAtLeast(0)
        )
        if (updated == currentCardCounts) return
        currentCardCounts = updated
        cardCounts.postValue(updated)
    }

    /**
     * Same rule for chat cards: 3 becomes 2 and is posted, 0 stays 0 and nothing is posted. The
     * value is a local estimate until loadCardCounts replaces it.
     */
    fun decrementChatCard() {
        val updated = currentCardCounts.copy(
            chatCardCount = (currentCardCounts.chatCardCount - 1).coerceAtLeast(0)
        )
        if (updated == currentCardCounts) return
        currentCardCounts = updated
        cardCounts.postValue(updated)
    }

    /**
     * 加载聊天对象资料：
     * - head 接口失败或 uid 不符时，用 getUserHomeByUid 的资料代替。
     * - 失败信息像封禁提示时，标记对方被封禁。
     */
    fun loadUserChatInfo(targetUid: String?) {
        // An unusable uid ends the load before any ticket is taken. The ticket is acquired before
        // the request so its validity can be checked when results arrive, and syncPeerUid starts
        // its own coroutine alongside the head request.
        val peerUid = normalizeUid(targetUid) ?: return
        val ticket = peerBanRefresh.acquire(peerUid, UserSession.currentUid(), UserSession.currentToken())
        syncPeerUid(peerUid)
        scope.launch {
            val params = HashMap<String, Any>().apply { this["toUid"] = peerUid }
            val resultHead = repository.getChatHead(params)
            val res = resultHead.first

            // A head result whose ticket no longer checks out is dropped entirely, including the
            // not-found and ban handling below.
            if (!isTicketValid(ticket)) return@launch

            // Non-200 path: the not-found text is checked first, then ban wording, then the home
            // profile is used as a fallback; the early return means a not-found response never
            // marks a ban.
            if (resultHead.second.statusCode != 200) {
                val desc = resultHead.second.description ?: ""
                //如果是隐藏用户不存在，则直接提示用户不存在
                if (desc.contains("用户不存在")) {
                    _hiddenTestProfileNotice.postValue(peerUid)
                    return@launch
                }
                // Only a positive ban is posted here; when the description is not ban wording,
                // peerBanStatus is left as it was on this path.
                if (isBanMessage(resultHead.second.description)) {
                    postPeerBanStatus(ticket, true)
                }

                // Fallback profile from getUserHomeByUid: localAvatar and albums are empty,
                // cleanupConversation is 0, and an age or height of 0 or below becomes an empty
                // string, so age 25 shows as "25" and age 0 as "". If the home lookup also returns
                // null, nothing is posted.
                val paraHome = HashMap<String, Any>().apply { this["id"] = peerUid }
                val userHome = repository.getUserHomeByUid(paraHome)
                if (userHome != null) {
                    postChatUserInfo(
                        ticket,
                        ChatHeadBean(
                            userHome.id.toString(),
                            userHome.userNumber,
                            userHome.userName,
                            userHome.avatar,
                            "",
                            userHome.signature,
                            "",
                            userHome.friend,
                            userHome.degree.toInt(),
                            userHome.degreeValue,
                            if (userHome.age > 0) userHome.age.toString() else "",
                            userHome.sex,
                            if (userHome.height > 0) userHome.height.toString() else "",
                            userHome.job,
                            userHome.realType,
                            userHome.attention,
                            hasCard = userHome.hasCard,
                            videoUrl = userHome.videoUrl,
                            vip = userHome.vip,
                            cleanupConversation = 0
                        )
                    )
                }
                return@launch
            }

            // A 200 response whose uid normalizes to another peer (for example "u_42" while
            // peerUid is "43") is treated like a failure and replaced by the home profile; no ban
            // status is posted on this path.
            if (res == null || normalizeUid(res.uid) != peerUid) {
                val paraHome = HashMap<String, Any>().apply { this["id"] = peerUid }
                val userHome = repository.getUserHomeByUid(paraHome)
                if (userHome != null) {
                    postChatUserInfo(
                        ticket,
                        ChatHeadBean(
                            userHome.id.toString(),
                            userHome.userNumber,
                            userHome.userName,
                            userHome.avatar,
                            "",
                            userHome.signature,
                            "",
                            userHome.friend,
                            userHome.degree.toInt(),
                            userHome.degreeValue,
                            if (userHome.age > 0) userHome.age.toString() else "",
                            userHome.sex,
                            if (userHome.height > 0) userHome.height.toString() else "",
                            userHome.job,
                            userHome.realType,
                            userHome.attention,
                            hasCard = userHome.hasCard,
                            videoUrl = userHome.videoUrl,
                            vip = userHome.vip,
                            cleanupConversation = 0
                        )
                    )
                }
                return@launch
            }
            // Reaching here means the head belongs to this peer, so the ban flag is cleared for
            // this ticket.
            postPeerBanStatus(ticket, false)

            // 仅当 head.signature 为空时，用 getUserHomeByUid 补签名
            if (res.signature.isNotBlank()) {
                postChatUserInfo(ticket, res)
                return@launch
            }

            // Signature fill: the head is copied field by field, with only the signature taken
            // from the home profile; if the lookup returns null or its signature is blank too, the
            // original head is posted unchanged at the end.
            val para = HashMap<String, Any>().apply { this["id"] = peerUid }
            val userHome = repository.getUserHomeByUid(para)
            if (userHome != null && userHome.signature.isNotBlank()) {
                postChatUserInfo(
                    ticket,
                    ChatHeadBean(
                        res.uid,
                        res.userNumber,
                        res.userName,
                        res.avatar,
                        res.localAvatar,
                        userHome.signature,
                        res.albums,
                        res.isFriend,
                        res.degree,
                        res.degreeValue,
                        res.age,
                        res.sex,
                        res.height,
                        res.job,
                        res.realType,
                        res.attention,
                        res.activeList,
                        res.hasCard,
                        res.videoUrl,
                        vip = res.vip,
                        canSetNotes = res.canSetNotes,
                        notes = res.notes,
                        hide = res.hide,
                        cleanupConversation = res.cleanupConversation,
                        fateScore = res.fateScore,
                        friendInfo = res.friendInfo
                    )
                )
                return@launch
            }
            postChatUserInfo(ticket, res)
        }
    }

    /**
     * Only uids that parse as Int trigger the refresh, so a value beyond Int range or with
     * non-digits is skipped; otherwise both the original string and the parsed number are passed
     * on.
     */
    fun syncPeerUid(uid: String) {
        val peerUid = uid.toIntOrNull() ?: return
        scope.launch { refreshPeerVipFromStatus(uid, peerUid) }
    }

    /**
     * The ticket is checked again inside the posted block because the session can change between
     * the background check and this write; value is used rather than postValue, which LiveData
     * allows only on the main thread.
     */
    private fun postChatUserInfo(ticket: PeerBanRefresher.Ticket, data: ChatHeadBean) {
        ThreadExecutors.postOnMainThread {
            if (isTicketValid(ticket)) {
                chatUserInfo.value = data
            }
        }
    }

    fun focus(toUid: String?, callback: CommonResCallback<FocusResBean>?) {
        scope.launch {}
    }

    fun cancelFocus(toUid: String?, callback: CommonResCallback<FocusResBean>?) {
        scope.launch {}
    }

    /**
     * Picks focus or cancelFocus by the flag and hands the callback through unchanged.
     */
    fun changeFocus(toUid: String, isFocus: Boolean, callback: CommonResCallback<FocusResBean>) {
        if (isFocus) {
            focus(toUid, callback)
            return
        }
        cancelFocus(toUid, callback)
    }

    /**
     * The callback fires only when refreshSession returns non-null; a null result ends silently.
     */
    fun chatCancelShield(mCancelShieldResult: CommonDefCallback) {
        scope.launch {
            val res = repository.refreshSession() ?: return@launch
            mCancelShieldResult.onCommonRes()
        }
    }

    /**
     * Sends the peer uid through submitReport and notifies the callback only on a non-null result.
     */
    fun chatShield(toUid: String, mShieldResult: CommonDefCallback) {
        val params = HashMap<String, Any>()
        params["toUid"] = toUid
        scope.launch {
            val res = repository.submitReport(params) ?: return@launch
            mShieldResult.onCommonRes()
        }
    }

    /**
     * Delegates to setHideFromTa inside scope, passing both callbacks on unchanged.
     */
    fun chatCheck(toUid: String, chkType: Int, defCb: CommonDefCallback, errCb: ((Int, String?) -> Unit)? = null) {
        scope.launch { setHideFromTa(toUid, chkType, defCb, errCb) }
    }

    fun videoChatCallApply(toUid: String, type: String, dataCb: CommonDataCallback, callSource: String? = null) {
        // Session uid, token and elapsedRealtime are captured before the request so the
        // application can be bound to the session that placed the call, not to whichever session
        // is current when the answer arrives.
        val expectedViewerUid = UserSession.currentUid()
        val expectedViewerToken = UserSession.currentToken()
        val applyWallTimeMs = SystemClock.elapsedRealtime()
        // Type strings map to call types: "video" to 3, "audio" to 2, anything else, including
        // other casing such as "Video", to 0. The same mapping is repeated in the other call
        // methods.
        val callType = when (type) {
            "video" -> 3
            "audio" -> 2
            else -> 0
        }
        val params = HashMap<String, Any>()
        params["rtcProtocolVersion"] = 1
        params["toUid"] = toUid
        params["callType"] = callType
        // callSource is sent only when it is non-null and not blank.
        callSource?.takeIf { it.isNotBlank() }?.let { params["callSource"] = it }
        scope.launch {
            val result = repository.videoChatCallApply(params)
            val res = result.first
            // Success needs both status 200 and a body whose own code is 200; a 200 status with a
            // null body falls to the outer else and is reported as failure code 200.
            if (result.second.statusCode == 200 && res != null) {
                if (res.code == 200) {
                    try {
                        val currentViewerUid = UserSession.currentUid()
                        val currentViewerToken = UserSession.currentToken()
                        // check throws IllegalStateException if the user or token changed while
                        // the request was in flight; the catch also covers anything
                        // bindApplication throws, and both end with the expired-call toast and
                        // failure code 409 instead of handing out the result.
                        check(currentViewerUid == expectedViewerUid && currentViewerToken == expectedViewerToken)
                        res.bindApplication(
                            expectedViewerUid,
                            expectedViewerToken,
                            toUid,
                            callType,
                            applyWallTimeMs
                        )
                    } catch (e: Exception) {
                        ThreadExecutors.postOnMainThread {
                            showToast("通话申请已失效，请重新拨打")
                            dataCb.onCommonFailure(409)
                        }
                        return@launch
                    }
                    // This callback, like the 208 and 413 branches, is invoked straight from the
                    // coroutine, whereas the toast branches invoke dataCb inside postOnMainThread.
                    dataCb.onCommonCb(res)
                } else if (res.code == 208 || res.code == 413) {
                    dataCb.onCommonFailure(res.code, res.errorMsg)
                } else {
                    // When CallBlockTipUtils handles the message the generic toast is skipped and
                    // only the code is reported; otherwise a non-empty message is toasted before
                    // the failure callback.
                    if (CallBlockTipUtils.INSTANCE.showCallBlockedTipIfNeeded(res.errorMsg)) {
                        dataCb.onCommonFailure(res.code)
                    } else {
                        ThreadExecutors.postOnMainThread {
                            if (res.errorMsg.isNotEmpty()) {
                                showToast(res.errorMsg)
                            }
                            dataCb.onCommonFailure(res.code)
                        }
                    }
                }
            } else {
                // Transport-level failures follow the same three-way split, using the status code
                // and description from the second element.
                if (result.second.statusCode == 208 || result.second.statusCode == 413) {
                    dataCb.onCommonFailure(result.second.statusCode, result.second.description)
                } else {
                    if (CallBlockTipUtils.INSTANCE.showCallBlockedTipIfNeeded(result.second.description)) {
                        dataCb.onCommonFailure(result.second.statusCode)
                    } else {
                        ThreadExecutors.postOnMainThread {
                            if (result.second.description.isNotEmpty()) {
                                showToast(result.second.description)
                            }
                            dataCb.onCommonFailure(result.second.statusCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports the start through submitSetting; defCb fires only when a non-null result comes back.
     */
    fun videoChatCallStart(toUid: String, type: String, defCb: CommonDefCallback) {
        val callType = when (type) {
            "video" -> 3
            "audio" -> 2
            else -> 0
        }
        val params = HashMap<String, Any>()
        params["toUid"] = toUid
        params["callType"] = callType
        scope.launch {
            val res = repository.submitSetting(params) ?: return@launch
            defCb.onCommonRes()
        }
    }

    /**
     * No callback is made if startVideoCall returns null.
     */
    fun videoChatCallSuccess(toUid: String, type: String, dataCb: CommonResCallback<VideoCallSuccessBean>) {
        val callType = when (type) {
            "video" -> 3
            "audio" -> 2
            else -> 0
        }
        val params = HashMap<String, Any>()
        params["toUid"] = toUid
        params["callType"] = callType
        scope.launch {
            val result = repository.startVideoCall(params)
            result ?: return@launch
            dataCb.onCommonCb(result)
        }
    }

    /**
     * Status 200 passes the body through as is. Status 411 yields a blank VideoCallHeartbeatBean
     * whose localCode is 411, so the caller can tell it from a real body. Any other status
     * produces no callback.
     */
    fun videoChatCallHeartbeat(recordId: String, dataCb: CommonResCallback<VideoCallHeartbeatBean>) {
        val params = HashMap<String, Any>()
        params["recordId"] = recordId
        scope.launch {
            val result = repository.videoChatCallHeartbeat(params)
            val res = result.first

            if (result.second.statusCode == 200) {
                dataCb.onCommonCb(res)
                return@launch
            }

            if (result.second.statusCode == 411) {
                val fallback = VideoCallHeartbeatBean()
                fallback.localCode = result.second.statusCode
                dataCb.onCommonCb(fallback)
            }
        }
    }

    /**
     * duration is sent as totalTime and recordId as message; recordId defaults to an empty string
     * when omitted.
     */
    fun videoChatCallEnd(duration: Long, toUid: String, type: String, recordId: String = "", dataCb: CommonDefCallback) {
        val callType = when (type) {
            "video" -> 3
            "audio" -> 2
            else -> 0
        }
        val params = HashMap<String, Any>()
        params["totalTime"] = duration
        params["message"] = recordId
        params["toUid"] = toUid
        params["callType"] = callType
        scope.launch {
            val res = repository.submitOperation(params) ?: return@launch
            dataCb.onCommonRes()
        }
    }

    /**
     * callId is sent under the message key, just as recordId is in videoChatCallEnd.
     */
    fun videoChatCallFailed(toUid: String, type: String, callId: String = "", dataCb: CommonDefCallback) {
        val callType = when (type) {
            "video" -> 3
            "audio" -> 2
            else -> 0
        }
        val params = HashMap<String, Any>()
        params["toUid"] = toUid
        params["message"] = callId
        params["callType"] = callType
        scope.launch {
            val res = repository.submitAction(params) ?: return@launch
            dataCb.onCommonRes()
        }
    }

    /**
     * A null or blank uid answers null synchronously without a request. A response counts only
     * with status 200, a body and an id above 0, so an id of 0 is reported as no recommendation.
     */
    fun chatNextRecommend(toUid: String?, dataCb: (HomeRecommendBean.RecommendListBean?) -> Unit) {
        val peerUid = toUid?.trim().orEmpty()
        if (peerUid.isEmpty()) {
            dataCb.invoke(null)
            return
        }
        val params = HashMap<String, Any>()
        params["toUid"] = peerUid
        scope.launch {
            val result = repository.chatNextRecommend(params)
            val res = result.first
            if (result.second.statusCode == 200 && res != null && res.id > 0L) {
                dataCb.invoke(res)
            } else {
                dataCb.invoke(null)
            }
        }
    }

    /**
     * Both outcomes are logged and delivered inside postOnMainThread; errorCb is optional, and a
     * null description reaches it as an empty string.
     */
    fun addUserBlack(toUid: String, resultCb: CommonResCallback<String>, errorCb: ((Int, String?) -> Unit)? = null) {
        val params = HashMap<String, Any>()
        params["toUid"] = toUid
        Logger2.debug("ChatViewModel", "addUserBlack request toUid=$toUid")
        scope.launch {
            val result = repository.addUserBlack(params)
            if (result.second.statusCode == 200) {
                Logger2.debug("ChatViewModel", "addUserBlack success toUid=$toUid")
                ThreadExecutors.postOnMainThread {
                    resultCb.onCommonCb("")
                }
            } else {
                Logger2.error(
                    "ChatViewModel",
                    "addUserBlack failed toUid=$toUid code=${result.second.statusCode} msg=${result.second.description}"
                )
                ThreadExecutors.postOnMainThread {
                    errorCb?.invoke(result.second.statusCode, result.second.description ?: "")
                }
            }
        }
    }

    /**
     * Removal goes through getMessageStatus; unlike addUserBlack, the description is handed to
     * errorCb as is.
     */
    fun delUserBlack(toUid: String, resultCb: CommonResCallback<String>, errorCb: ((Int, String?) -> Unit)? = null) {
        val params = HashMap<String, Any>()
        params["toUid"] = toUid
        Logger2.debug("ChatViewModel", "delUserBlack request toUid=$toUid")

        scope.launch {
            val result = repository.getMessageStatus(params)

            if (result.second.statusCode == 200) {
                Logger2.debug("ChatViewModel", "delUserBlack success toUid=$toUid")
                ThreadExecutors.postOnMainThread {
                    resultCb.onCommonCb("")
                }
            } else {
                Logger2.error(
                    "ChatViewModel",
                    "delUserBlack failed toUid=$toUid code=${result.second.statusCode} msg=${result.second.description}"
                )
                ThreadExecutors.postOnMainThread {
                    errorCb?.invoke(result.second.statusCode, result.second.description)
                }
            }
        }
    }

    /**
     * Returns the trimmed uid if it parses as Long, so " 123 " gives "123". Otherwise the part
     * after the last underscore is tried, so "user_456" gives "456". Failing that, all digits are
     * joined: "a1b2" gives "12". Blank input, input without digits, or a digit run too long for
     * Long gives null. A leading minus passes the first step, so "-5" returns "-5".
     */
    fun normalizeUid(uid: String?): String? {
        val raw = uid?.trim().orEmpty()
        if (raw.isEmpty()) return null
        if (raw.toLongOrNull() != null) {
            return raw
        }
        val compact = raw.substringAfterLast('_').trim()
        if (compact.toLongOrNull() != null) {
            return compact
        }
        val digitsOnly = buildString {
            raw.forEach { ch ->
                if (ch.isDigit()) append(ch)
            }
        }
        return digitsOnly.takeIf { it.isNotEmpty() && it.toLongOrNull() != null }
    }

    /**
     * Uses a fixed page size of 20 with the given page number. Each post replaces the whole list
     * rather than appending, and a null result leaves the previous list in place.
     */
    fun loadBlackList(page: Int) {
        val params = HashMap<String, Any>()
        params["pageNum"] = page
        params["pageSize"] = 20

        scope.launch {
            val result = repository.getBlackUser(params)
            result ?: return@launch
            blackList.postValue(result.list.toMutableList())
        }
    }

    /**
     * Reports true with an empty message on status 200, otherwise false with the description,
     * always from inside postOnMainThread.
     */
    fun realNameReverifyPay(resultCb: (Boolean, String) -> Unit) {
        scope.launch {
            val result = repository.fetchStatus()

            ThreadExecutors.postOnMainThread {
                if (result.second.statusCode == 200) {
                    resultCb.invoke(true, "")
                } else {
                    resultCb.invoke(false, result.second.description)
                }
            }
        }
    }

    /**
     * A null result means no callback, as in getWealthAndCharm below.
     */
    fun loadUserRealStatusV2(resultCb: CommonResCallback<ResRealStatusBean>) {
        scope.launch {
            val result = repository.getRealNameStatus()
            result ?: return@launch
            resultCb.onCommonCb(result)
        }
    }

    fun getWealthAndCharm(resultCb: CommonResCallback<SettingWealthCharmStatusBean>) {
        scope.launch {
            val result = repository.getWealthAndCharm()
            result ?: return@launch
            resultCb.onCommonCb(result)
        }
    }

    /**
     * 200 hands the response to onCommonCb and 209 reports the code through onCommonFailure. For
     * 400 and all other codes the caller gets no callback, only a toast: for 400 the description,
     * else the body text, else a default notes-failure message; for other codes the description or
     * a default network message.
     */
    fun setNotes(toUid: String, notes: String, dataCb: CommonDataCallback) {
        val params = HashMap<String, Any>()
        params["toUid"] = toUid
        params["notes"] = notes
        scope.launch {
            val result = repository.setNotes(params)
            val res = result.first
            when (result.second.statusCode) {
                200 -> dataCb.onCommonCb(res)
                209 -> dataCb.onCommonFailure(result.second.statusCode)
                400 -> {
                    var msg = result.second.description
                    if (msg.isBlank()) {
                        msg = res ?: ""
                    }
                    showToast(if (msg.isBlank()) "备注设置失败，请重新输入" else msg)
                }
                else -> {
                    val msg = result.second.description
                    showToast(if (msg.isBlank()) "网络异常，请稍后重试" else msg)
                }
            }
        }
    }

    /**
     * Result, status and description are passed through raw inside postOnMainThread; interpreting
     * them is left to the caller.
     */
    fun answerFunQuestion(recordId: Long, optionId: String, callback: (FunQuestionRecordBean?, Int, String?) -> Unit) {
        val params = HashMap<String, Any>()
        params["recordId"] = recordId
        params["optionId"] = optionId
        scope.launch {
            val result = repository.answerFunQuestion(params)
            ThreadExecutors.postOnMainThread {
                callback(result.first, result.second.statusCode, result.second.description)
            }
        }
    }

    /** 统计背包里的聊天卡/搭讪卡/速配券/视频卡数量；非强制时 1.5 秒内不重复加载 */
    fun loadCardCounts(force: Boolean = false) {
        // Example: force false, last load at 10000 ms and now 11200 ms gives a gap of 1200, below
        // 1500, so the call returns; at 11600 the gap is 1600 and a load starts. With force true
        // it always loads.
        val now = System.currentTimeMillis()
        if (!force && now - lastLoadCardCountsAt < 1500L) return
        lastLoadCardCountsAt = now
        scope.launch {
            val result = giftRepository.packageGiftList()
            val res = result.first
            if (result.second.statusCode == 200 && res != null) {
                var chatCount = 0
                var accostCount = 0
                var speedCouponCount = 0
                var videoCardCount = 0
                // cardType 1 to 4 picks the counter directly. Other types fall back to name
                // matching on cardName, then giftName, then "". One name can match several
                // keywords and then counts toward each. Example: a type-1 item with giftNum 3 plus
                // a type-0 item named with the chat-card keyword and giftNum 2 give chatCardCount
                // 5.
                res.knapsackList.forEach { gift ->
                    val cardName = gift.cardName ?: gift.giftName ?: ""
                    when (gift.cardType) {
                        1 -> chatCount += gift.giftNum
                        2 -> accostCount += gift.giftNum
                        3 -> speedCouponCount += gift.giftNum
                        4 -> videoCardCount += gift.giftNum
                        else -> {
                            if (cardName.contains("聊天卡")) chatCount += gift.giftNum
                            if (cardName.contains("搭讪卡")) accostCount += gift.giftNum
                            if (cardName.contains("速配券")) speedCouponCount += gift.giftNum
                            if (cardName.contains("视频卡") || cardName.contains("视频券")) videoCardCount += gift.giftNum
                        }
                    }
                }
                // The totals replace both copies only on status 200 with a body; on failure the
                // previous counts stay, local decrements included.
                currentCardCounts = ChatCardCounts(
                    chatCardCount = chatCount,
                    accostCardCount = accostCount,
                    speedCouponCount = speedCouponCount,
                    videoCardCount = videoCardCount
                )
                cardCounts.postValue(currentCardCounts)
            }
        }
    }

    /**
     * An invalid uid posts null so the observer clears any dynamic shown for an earlier peer. A
     * valid one asks for page 1 of size 1 and posts the first item or null, so an empty list or
     * failed request also clears it.
     */
    fun loadLatestPeerDynamic(uid: String?) {
        val targetUid = normalizeUid(uid)
        if (targetUid == null) {
            Logger2.debug("ChatViewModel", "loadLatestPeerDynamic skip: invalid toUid=$uid")
            latestPeerDynamic.postValue(null)
            return
        }
        val params = HashMap<String, Any>()
        params["uid"] = targetUid
        params["pageNum"] = 1
        params["pageSize"] = 1

        scope.launch {
            val result = repository.getDynaList(params)
            val latest = result?.list?.firstOrNull()
            Logger2.debug(
                "ChatViewModel",
                "loadLatestPeerDynamic result targetUid=$targetUid size=${result?.list?.size ?: 0} latestId=${latest?.id.orEmpty()} latestUid=${latest?.uid.orEmpty()} time=${latest?.createTimestamp ?: 0L} content=${latest?.content.orEmpty()}"
            )
            latestPeerDynamic.postValue(latest)
        }
    }

    fun getAutoCleanHistoryUpdated(): LiveData<String> = autoCleanHistoryUpdated

    /**
     * Validity is judged against the session uid and token read at the moment of this call, not
     * those captured when the ticket was acquired.
     */
    fun isTicketValid(ticket: PeerBanRefresher.Ticket): Boolean = peerBanRefresh.check(
        ticket,
        UserSession.currentUid(),
        UserSession.currentToken()
    )

    fun getPeerBanStatus(): MutableLiveData<PeerBanRefresher.PeerBanStatus> = peerBanStatus

    /**
     * A stored status counts as banned only if its flag is set and its ticket still checks out, so
     * a status left from an earlier load reads as not banned once its ticket fails.
     */
    fun isPeerBanned(status: PeerBanRefresher.PeerBanStatus): Boolean = status.banned && isTicketValid(status.ticket)

    fun resetPeerBanRefresh() {
        peerBanRefresh.reset()
    }

    /**
     * Same main-thread recheck as postChatUserInfo; the status keeps its ticket so isPeerBanned
     * can check it again later.
     */
    private fun postPeerBanStatus(ticket: PeerBanRefresher.Ticket, banned: Boolean) {
        ThreadExecutors.postOnMainThread {
            if (isTicketValid(ticket)) {
                peerBanStatus.value = PeerBanRefresher.PeerBanStatus(ticket, banned)
            }
        }
    }

    /** 分页查询自己的黑名单（最多 200 页）是否包含 toUid；无法确定时回调 null */
    fun queryPeerBlack(toUid: Long, callback: (Boolean?) -> Unit) {
        // Scans up to 200 pages of 20, at most 4000 entries. The result stays null when a page
        // request returns null, when a page is empty while more are claimed, or when all 200 pages
        // run out; a match sets true, and a last page without one sets false. The match test runs
        // before the hasNext test, so a match on the final page still gives true.
        scope.launch {
            var found: Boolean? = null
            for (page in 1..200) {
                val params = mapOf("pageNum" to page, "pageSize" to 20)
                val res = repository.getBlackUser(params) ?: break
                if (res.list.any { it.uid.toLong() == toUid }) {
                    found = true
                    break
                }
                if (!res.hasNext) {
                    found = false
                    break
                }
                if (res.list.isEmpty()) break
            }
            val result = found
            ThreadExecutors.postOnMainThread { callback(result) }
        }
    }

    /**
     * Needs one ban-type keyword and one keyword about being unable to chat or send or about a
     * violation; a message with only the ban word, or null or blank input, gives false.
     */
    fun isBanMessage(msg: String?): Boolean {
        val text = msg.orEmpty()
        if (text.isBlank()) return false
        return (text.contains("封号") || text.contains("封禁") || text.contains("禁用")) &&
                (text.contains("无法聊天") || text.contains("无法发送") || text.contains("禁止发送") ||
                        text.contains("违规"))
    }

    /** 搭讪：208 为金币不足，402 按已搭讪处理 */
    fun chatAccost(toUid: String?, onNeedRecharge: (() -> Unit)? = null, dataCb: CommonResCallback<Boolean>) {
        // A null or empty uid answers false synchronously. Status 200 records the chat tip through
        // AccostStateManager, plus the card tip when the response says an accost card was used,
        // and reports true. 402 records only the chat tip and also reports true. 208 toasts and
        // calls onNeedRecharge inside postOnMainThread, but calls dataCb with false directly.
        // Other codes toast a non-empty description and report false.
        if (toUid.isNullOrEmpty()) {
            dataCb.onCommonCb(false)
            return
        }
        val params = HashMap<String, Any>()
        params["toUid"] = toUid
        scope.launch {
            val result = repository.chatAccost(params)
            val res = result.first
            when (result.second.statusCode) {
                200 -> {
                    if (res?.usedAccostCard == true) {
                        AccostStateManager.markAccostCardTip(toUid)
                    }
                    AccostStateManager.markAccostChatTip(toUid)
                    dataCb.onCommonCb(true)
                }
                208 -> {
                    ThreadExecutors.postOnMainThread {
                        showToast("亲你的金币不足，请充值")
                        onNeedRecharge?.invoke()
                    }
                    dataCb.onCommonCb(false)
                }
                402 -> {
                    AccostStateManager.markAccostChatTip(toUid)
                    dataCb.onCommonCb(true)
                }
                else -> {
                    if (result.second.description.isNotEmpty()) {
                        showToast(result.second.description)
                    }
                    dataCb.onCommonCb(false)
                }
            }
        }
    }

    /**
     * Same status handling as chatAccost, but the second Boolean says whether an accost card was
     * used; 402 reports (true, false) because no card use is known.
     */
    fun chatAccostForQuickText(
        toUid: String?,
        onNeedRecharge: (() -> Unit)? = null,
        dataCb: (Boolean, Boolean) -> Unit
    ) {
        if (toUid.isNullOrEmpty()) {
            dataCb.invoke(false, false)
            return
        }
        val params = HashMap<String, Any>()
        params["toUid"] = toUid
        scope.launch {
            val result = repository.chatAccost(params)
            val res = result.first
            when (result.second.statusCode) {
                200 -> {
                    val acc = res?.usedAccostCard == true
                    if (acc) AccostStateManager.markAccostCardTip(toUid)
                    AccostStateManager.markAccostChatTip(toUid)
                    dataCb.invoke(true, acc)
                }
                208 -> {
                    ThreadExecutors.postOnMainThread {
                        showToast("亲你的金币不足，请充值")
                        onNeedRecharge?.invoke()
                    }
                    dataCb.invoke(false, false)
                }
                402 -> {
                    AccostStateManager.markAccostChatTip(toUid)
                    dataCb.invoke(true, false)
                }
                else -> {
                    if (result.second.description.isNotEmpty()) {
                        showToast(result.second.description)
                    }
                    dataCb.invoke(false, false)
                }
            }
        }
    }

    /** 获取趣味小问答随机一题 */
    fun randomFunQuestion(
        exceptQuestionId: Long? = null,
        dataCb: (FunQuestionBean?, Int, String?) -> Unit
    ) {
        // exceptQuestionId goes to the repository as is, null included.
        scope.launch {
            val result = repository.randomFunQuestion(exceptQuestionId)
            ThreadExecutors.postOnMainThread {
                dataCb(result.first, result.second.statusCode, result.second.description)
            }
        }
    }

    /** 发送趣味问答；成功后保存仅发送方可见的消息 */
    fun sendFunQuestion(
        recordId: Long,
        toUid: String,
        dataCb: (FunQuestionRecordBean?, Int, String?) -> Unit
    ) {

        // clientMessageId is "question:" followed by a random UUID with its dashes removed, so
        // each call, a retry included, sends a new id. recordId goes out under the questionId key.
        val params = hashMapOf<String, Any>(
            "questionId" to recordId,
            "toUid" to toUid,
            "clientMessageId" to "question:"
                    + UUID.randomUUID().toString().replace("-", "")
        )

        // Owner uid and token are read before the request so the sender-only messages are stored
        // under the session that sent them, even if the session changes before the reply.
        val ownerUid = UserSession.currentUid()
        val ownerToken = UserSession.currentToken()

        scope.launch {
            val result = repository.fetchFunQuestionRecord(params)
            val res = result.first
            if (result.second.statusCode == 200 && res != null) {
                // Persisting happens only on status 200 with a body; the callback below runs in
                // every case with whatever body, status and description came back.
                SenderOnlyReceipts.persist(
                    ownerUid,
                    ownerToken,
                    res.senderOnlyMessages
                )
            }
            ThreadExecutors.postOnMainThread {
                dataCb(res, result.second.statusCode, result.second.description)
            }
        }
    }

    /** 查询音视频通话价格 */
    fun videoChatPrice(toUid: String, type: String, dataCb: CommonDataCallback) {
        // A non-numeric, zero or negative uid fails at once with -1000 and no request; unlike the
        // other call methods, the uid is sent as a Long.
        val toUidLong = toUid.toLongOrNull() ?: 0L
        if (toUidLong <= 0L) {
            dataCb.onCommonFailure(-1000)
            return
        }
        val callType = when (type) {
            "video" -> 3
            "audio" -> 2
            else -> 0
        }

        val params = HashMap<String, Any>()
        params["toUid"] = toUidLong
        params["callType"] = callType

        scope.launch {
            val result = repository.videoChatPrice(params)
            val res = result.first
            if (result.second.statusCode == 200 && res != null) {
                dataCb.onCommonCb(res)
                return@launch
            }
            // Any status other than 200, or 200 with a null body, is reported through
            // onCommonFailure with that status code.
            dataCb.onCommonFailure(result.second.statusCode)
        }
    }

    /** 根据对方最后一条消息获取灵感回复 */
    fun chatInspirationReply(
        toUid: String?,
        lastPeerText: String?,
        resultCb: CommonResCallback<ChatInspirationReplyBean>
    ) {
        // A blank uid or blank last message after trimming answers at once with an empty
        // ChatInspirationReplyBean, and a null response does the same, so a missing reply arrives
        // as an empty bean rather than as no callback.
        val targetUid = toUid?.trim().orEmpty()
        val lastPeerMessage = lastPeerText?.trim().orEmpty()
        if (targetUid.isEmpty() || lastPeerMessage.isEmpty()) {
            resultCb.onCommonCb(ChatInspirationReplyBean())
            return
        }

        val params = HashMap<String, Any>()
        params["toUid"] = targetUid
        params["lastPeerText"] = lastPeerMessage

        scope.launch {
            val result = repository.getInspirationReply(params)
            resultCb.onCommonCb(result ?: ChatInspirationReplyBean())
        }
    }

    /** 查看联系方式 */
    fun viewContact(uid: String, callback: (ContactPrivacyViewBean?, Int, String?) -> Unit) {
        // The uid is sent under the id key; body, status and description are passed through inside
        // postOnMainThread.
        val params = HashMap<String, Any>()
        params["id"] = uid
        scope.launch {
            val result = repository.viewContact(params)
            val res = result.first
            ThreadExecutors.postOnMainThread {
                callback(res, result.second.statusCode, result.second.description)
            }
        }
    }

    /** 聊天页推荐话术文案 */
    fun chatRecommendText(resultCb: CommonResCallback<ChatRecommendInfoBean>) {
        // A null result is replaced by an empty ChatRecommendInfoBean, so the callback still
        // fires.
        scope.launch {
            val result = repository.getRecommendInfo()
            resultCb.onCommonCb(result ?: ChatRecommendInfoBean())
        }
    }

    /** 好感度信息 */
    fun getLoveInfo(toUid: String, dataCb: CommonResCallback<UserLoveInfoBean?>) {
        // A null result means no callback, even though the callback type accepts null.
        val params = HashMap<String, Any>()
        params["toUid"] = toUid
        scope.launch {
            val result = repository.getUserLoveInfo(params)
            result ?: return@launch
            dataCb.onCommonCb(result)
        }
    }

    /** 邀请守护 */
    fun inviteLoveGuard(toUid: String, dataCb: (LoveGuardInviteResultBean?, Int, String?) -> Unit) {
        // Body, status and description go to dataCb unchanged inside postOnMainThread.
        val params = hashMapOf<String, Any>("toUid" to toUid)
        scope.launch {
            val result = repository.inviteLoveGuard(params)
            val res = result.first
            ThreadExecutors.postOnMainThread {
                dataCb(res, result.second.statusCode, result.second.description)
            }
        }
    }

    /** 购买守护 */
    fun buyLoveGuard(toUid: String, days: Int, dataCb: (LoveGuardBuyBean?, Int, String?) -> Unit) {
        // days is sent unchanged; body, status and description go to dataCb inside
        // postOnMainThread.
        val params = HashMap<String, Any>()
        params["toUid"] = toUid
        params["days"] = days
        scope.launch {
            val result = repository.buyLoveGuard(params)
            val res = result.first
            ThreadExecutors.postOnMainThread { dataCb(res, result.second.statusCode, result.second.description) }
        }
    }

    /** 付费加好友 */
    fun paidAddFriend(toUid: String, dataCb: (Boolean, Int, String?) -> Unit) {
        // The Boolean is true only when a body came back with added set; a null body gives false
        // while status and description are still passed on.
        val params = hashMapOf<String, Any>("toUid" to toUid)
        scope.launch {
            val result = repository.addPaidFriend(params)
            val res = result.first
            ThreadExecutors.postOnMainThread {
                dataCb(res?.added == true, result.second.statusCode, result.second.description)
            }
        }
    }
}
