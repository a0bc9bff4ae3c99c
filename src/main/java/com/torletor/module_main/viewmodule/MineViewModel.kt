/*
 * Supplies the data for the user's own profile screen, mostly by launching coroutines in the base
 * class's scope. Each of these calls MainRepository and either posts the result to a LiveData
 * field for observers or passes it to a callback. A null repository result is dropped with no
 * callback, so observers keep their previous value. Three Job fields limit overlapping requests:
 * the visitor and love-guard loads skip a new request while one is running, and the interest-user
 * refresh cancels the previous run. Interest users come either from the IM SDK conversation list
 * or from a Dispatcher2.Session fallback, and both sources are narrowed by chatUserStatus to at
 * most MALE_INTEREST_LIMIT entries.
 */
package com.torletor.module_main.viewmodule

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ThreadUtils
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.showErrorMessage
import com.torletor.lib_common.commonui.helper.MineSocialUnreadStore
import com.torletor.lib_common.commonui.utils.CommonDefCallback
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.AccountBalanceBean
import com.torletor.lib_http.bean.ChatBannerBean
import com.torletor.lib_http.bean.InviteInfoBean
import com.torletor.lib_http.bean.LoveGuardRelationBean
import com.torletor.lib_http.bean.MineInfoResBean
import com.torletor.lib_http.bean.SignPopBean
import com.torletor.lib_http.bean.UserExchangeBean
import com.torletor.lib_http.bean.UserLookMeBean
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.Dispatcher2
import unnamed.Logger4
import unnamed.MainRepository
import unnamed.ThreadExecutors
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class MineViewModel : BaseViewModel() {

    private val repository = MainRepository()

    //自己基本信息
    val selfUserInfo = MutableLiveData<MineInfoResBean>()

    //自己的金币数量
    val userBalanceInfo = MutableLiveData<AccountBalanceBean>()

    //签到信息
    val signInfo = MutableLiveData<SignPopBean>()

    /**
     * Holds the look list returned by the repository, with unreadCount replaced by the locally
     * stored VISITOR count.
     */
    val visitorLookList = MutableLiveData<UserLookMeBean>()

    /**
     * For sex 0 this is set to true after every load, for sex 1 only when guardedByMe is
     * non-empty, and for any other value it is false.
     */
    val loveGuardEntryVisible = MutableLiveData<Boolean>()


    val loveGuardCount = MutableLiveData<Int>()

    val loveGuardRelations = MutableLiveData<List<LoveGuardRelationBean>>()

    /**
     * Chat partners whose status reports sex 0 and whose latest message came from them, newest
     * first, capped at MALE_INTEREST_LIMIT.
     */
    val maleInterestUsers = MutableLiveData<List<MaleInterestUser>>()

    val chatBannerInfo = MutableLiveData<ChatBannerBean>()

    val mineInviteInfo = MutableLiveData<InviteInfoBean>()


    /**
     * lastMessageTime holds seconds in both branches: the session branch divides sentAtMillis by
     * 1000, and the IM branch copies the message timestamp unchanged.
     */
    data class MaleInterestUser(
        val uid: String,
        val userName: String,
        val avatar: String,
        val lastMessageTime: Long,
    )

    /**
     * Shared by the sex 0 and sex 1 branches, so only one love-guard load runs at a time,
     * whichever list it fetches.
     */
    private var loveGuardJob: Job? = null

    private var maleInterestJob: Job? = null

    private var visitorLookJob: Job? = null

    /**
     * Failures leave userBalanceInfo unchanged because only a non-null balance is posted.
     */
    private fun userAccountBalance() {
        scope.launch {
            val balanceInfo = repository.userAccountBalance()
            balanceInfo?.let {
                userBalanceInfo.postValue(it)
            }
        }
    }

    /**
     * Each refresh launches its own coroutine, so the calls run concurrently and their order here
     * does not set the order of results.
     */
    fun refreshAll(refreshSign: Boolean = true) {
        refreshSelfInfo()
        userAccountBalance()
        getVisitorLookList()
        if (refreshSign) {
            refreshSignInfo()
        }
    }

    fun getVisitorLookList() {
        // A call made while a load is still active is dropped rather than queued.
        if (visitorLookJob?.isActive == true) {
            return
        }
        visitorLookJob = scope.launch {
            try {
                // The server's unreadCount is overwritten with the count kept by
                // MineSocialUnreadStore.
                repository.lookList()?.let {
                    visitorLookList.postValue(
                        it.copy(
                            unreadCount = MineSocialUnreadStore.getUnreadCount(MineSocialUnreadStore.StatType.VISITOR)
                        )
                    )
                }
            } finally {
                // Clearing the field in finally lets the next call launch even after a failure or
                // cancellation.
                visitorLookJob = null
            }
        }
    }

    fun loadSignInfo(callBack: (SignPopBean?) -> Unit) {
        scope.launch {
            val loadSignBean = repository.signPop()
            // Unlike the LiveData refreshes, the callback also runs when signPop returns null, so
            // the caller must handle null.
            ThreadExecutors.MAIN_HANDLER.post {
                callBack.invoke(loadSignBean)
            }
        }
    }

    /**
     * On a null balance the callback is never invoked, so callers get no failure signal.
     */
    fun loadUserAccountBalance(callback: CommonResCallback<AccountBalanceBean>) {
        scope.launch {
            val balanceInfo = repository.userAccountBalance()
            balanceInfo?.let {
                callback.onCommonCb(it)
            }
        }
    }

    fun refreshChatBanner() {
        scope.launch {
            val banner = repository.chatBanner()
            // A null banner is only logged, and chatBannerInfo keeps its previous value.
            if (banner == null) {
                Logger4.warn(MINE_BANNER_TAG, "request_failed")
                return@launch
            }
            Logger4.info(MINE_BANNER_TAG, "request_ok|sceneVersion=${banner.sceneVersion}|mineCount=${banner.mineList.size}")
            chatBannerInfo.postValue(banner)
        }
    }

    fun bindMineInviter(inviteCode: String, callback: CommonDefCallback) {
        scope.launch {
            val req = hashMapOf<String, Any>("inviteCode" to inviteCode)
            // The invite code goes through bindPhoneNumber; a null result ends here with no
            // refresh and no callback.
            repository.bindPhoneNumber(req) ?: return@launch
            // This starts a separate coroutine, so the callback below can fire before the new
            // invite info is posted.
            refreshMineInviteInfo()
            ThreadUtils.runOnUiThread {
                callback.onCommonRes()
            }
        }
    }

    fun refreshLoveGuardEntryVisibility(sex: Int) {
        when (sex) {
            0 -> {
                // This check also stops a switch between sex 0 and sex 1 while the other branch's
                // load is still running.
                if (loveGuardJob?.isActive == true) {
                    return
                }
                loveGuardJob = scope.launch {
                    try {
                        val myGuard = repository.myLoveGuardList()
                        // A null response becomes an empty list, which posts a count of 0 while
                        // the entry stays visible for this branch.
                        val guardingMe = myGuard?.guardingMe.orEmpty()
                        loveGuardRelations.postValue(guardingMe)
                        loveGuardCount.postValue(guardingMe.size)
                        loveGuardEntryVisible.postValue(true)
                    } finally {
                        // Clears the field only if it still refers to this coroutine, so a
                        // finishing job cannot erase the reference to a newer one.
                        if (loveGuardJob === coroutineContext[Job]) loveGuardJob = null
                    }
                }
            }

            1 -> {
                if (loveGuardJob?.isActive == true) {
                    return
                }
                loveGuardJob = scope.launch {
                    try {
                        val myGuard = repository.myLoveGuardList()
                        val guardedByMe = myGuard?.guardedByMe.orEmpty()
                        loveGuardRelations.postValue(guardedByMe)
                        loveGuardCount.postValue(guardedByMe.size)
                        loveGuardEntryVisible.postValue(guardedByMe.isNotEmpty())
                    } finally {
                        if (loveGuardJob === coroutineContext[Job]) loveGuardJob = null
                    }
                }
            }

            else -> {
                // Cancelling here means a running load cannot post after the reset values below.
                loveGuardJob?.cancel()
                loveGuardJob = null
                loveGuardRelations.postValue(emptyList())
                loveGuardCount.postValue(0)
                loveGuardEntryVisible.postValue(false)
            }
        }
    }

    /**
     * Sends configId through updateProfile, and the callback fires only on a non-null result.
     */
    fun exchangeCoin(configId: Int, commonCb: CommonDefCallback) {
        val hashMap = HashMap<String, Any>()
        hashMap["configId"] = configId
        scope.launch {
            val updateResult = repository.updateProfile(hashMap)
            updateResult?.let {
                commonCb.onCommonRes()
            }
        }
    }

    fun exchangeListInfo(callback: CommonResCallback<UserExchangeBean>) {
        scope.launch {
            val exchange = repository.userExchange()
            exchange?.let {
                callback.onCommonCb(it)
            }
        }
    }

    fun refreshMaleInterestUsers(sex: Int) {
        // The previous run is cancelled before the sex check, so a late result from it cannot
        // overwrite the value posted here.
        maleInterestJob?.cancel()
        if (sex != 1) {
            maleInterestUsers.postValue(emptyList())
            return
        }

        maleInterestJob = scope.launch {
            // One session per run, closed on every exit path by the finally block.
            val session = Dispatcher2.Session()
            try {
                // If the session reports availability, the first 100 IM conversations starting at
                // sequence 0 are used; otherwise one page of session records is read.
                val v2result = if (session.awaitAvailable()) {
                    getConversationList2(0L, 100)
                } else {
                    val records = session.recent(maxPages = 1)
                    // Peer uids that do not parse as Int are left out of the status request.
                    val uids = records.mapNotNull { record ->
                        record.peerUid.toString().toIntOrNull()
                    }
                    val statusList = if (uids.isEmpty()) {
                        emptyMap()
                    } else {
                        // Statuses are keyed by uid as Long so that the record.peerUid lookup
                        // below can find them.
                        session.apiService().chatUserStatus(mapOf("uids" to uids)).list.associateBy { it.uid.toLong() }
                    }
                    val resultList = ArrayList<MaleInterestUser>()
                    for (record in records) {
                        // A record is skipped if it has no status, its status sex is not 0, its
                        // avatar is blank, or the session says the peer did not send it.
                        val status = statusList[record.peerUid] ?: continue
                        if (status.sex != 0) {
                            continue
                        }
                        if (record.peerAvatar.isBlank()) {
                            continue
                        }
                        if (!session.sentByPeer(record)) {
                            continue
                        }
                        // The name falls back from non-blank notes to a non-blank peerName to the
                        // uid; for example, blank notes with peerName "Ann" give "Ann".
                        resultList.add(
                            MaleInterestUser(
                                uid = record.peerUid.toString(),
                                userName = status.notes?.takeIf { it.isNotBlank() }
                                    ?: record.peerName.takeIf { it.isNotBlank() }
                                    ?: record.peerUid.toString(),
                                avatar = record.peerAvatar,
                                lastMessageTime = record.sentAtMillis / 1000L,
                            )
                        )
                        // Stops at 12 entries, in the order the session returned the records.
                        if (resultList.size >= MALE_INTEREST_LIMIT) {
                            break
                        }
                    }
                    session.close()
                    maleInterestUsers.postValue(resultList)
                    return@launch
                }
                // 不参与统计的会话用户 ID
                val ignoredIMUserIDs = setOf(
                    "system", "look", "recentchat", "onlinenotify",
                    "groupgreeting", "dynamic", "signalling", "ia8MX3PtPoWKkgKtwCrXwB8iHhElsjIW"
                )
                // Keeps only one-to-one conversations, drops the fixed ignore list, keeps those
                // whose last message was not sent by self, and sorts newest first, with a missing
                // timestamp counted as 0.
                val conversations = v2result.conversationList.orEmpty()
                    .asSequence()
                    .filter { conversation -> conversation.type == V2TIMConversation.V2TIM_C2C }
                    .filter { conversation -> conversation.userID !in ignoredIMUserIDs }
                    .filter { conversation ->
                        val lastMessage = conversation.lastMessage
                        lastMessage != null && !lastMessage.isSelf
                    }
                    .sortedByDescending { it.lastMessage?.timestamp ?: 0L }
                    .toList()
                // Only distinct numeric user IDs are sent; if none remain, an empty list is posted
                // and finally closes the session.
                val ids = conversations.mapNotNull { it.userID?.trim()?.toIntOrNull() }.distinct()
                if (ids.isEmpty()) {
                    maleInterestUsers.postValue(emptyList())
                    return@launch
                }
                // A failed status call gives an empty map, so every conversation is dropped and an
                // empty list is posted.
                val statusList = repository.chatUserStatus(mapOf("uids" to ids))?.list.orEmpty()
                    .associateBy { it.uid.toString() }

                val resultList = conversations.mapNotNull { conversation ->
                    val targetUID = conversation.userID?.trim().orEmpty()
                    // The lookup uses the trimmed userID string against the uid string keys built
                    // above.
                    val targetUser = statusList[targetUID] ?: return@mapNotNull null
                    if (targetUser.sex != 0) {
                        return@mapNotNull null
                    }
                    // Conversations with no face URL are dropped.
                    val avatar = conversation.faceUrl?.trim().orEmpty()
                    if (avatar.isEmpty()) {
                        return@mapNotNull null
                    }
                    val conversationName = conversation.showName?.trim().orEmpty()
                    // A blank show name falls back to the uid.
                    val nickname = conversationName.ifEmpty { targetUID }
                    MaleInterestUser(
                        uid = targetUID,
                        userName = nickname,
                        avatar = avatar,
                        lastMessageTime = conversation.lastMessage?.timestamp ?: 0L,
                    )

                }
                // The limit is applied after filtering, so the 12 newest qualifying conversations
                // are kept.
                val limitedList = resultList.take(MALE_INTEREST_LIMIT)
                session.close()
                maleInterestUsers.postValue(limitedList)
            } catch (e: CancellationException) {
                // Rethrowing keeps the cancel from a newer call working instead of being treated
                // as a failure.
                throw e
            } catch (e: Throwable) {
                // Other failures post an empty list only if the session was already closed;
                // otherwise the previous value stays.
                if (session.isClosed()) {
                    maleInterestUsers.postValue(emptyList())
                }

            } finally {
                if (!session.isClosed()) {
                    session.close()
                }
            }

        }
    }

    fun refreshMineInviteInfo() {
        scope.launch {
            repository.inviteInfo()?.let {
                mineInviteInfo.postValue(it)
            }
        }
    }

    /**
     * 刷新我的页面基本信息
     */
    fun refreshSelfInfo() {
        scope.launch {
            val mineResult = repository.mineInfo()
            val minInfoData = mineResult.first
            val minErrorMsg = mineResult.second
            // Only status 200 posts the data and 400 shows the description; any other status does
            // nothing.
            when (minErrorMsg.statusCode) {
                200 -> {
                    selfUserInfo.postValue(minInfoData)
                }
                400 -> {
                    minErrorMsg.description.showErrorMessage()
                }
            }
        }

    }

    /**
     * 刷新签到信息
     */
    fun refreshSignInfo() {
        scope.launch {
            val signPopInfo = repository.signPop()
            signPopInfo?.let {
                signInfo.postValue(it)
            }
        }
    }

    /**
     * The result may be null and is still passed to the callback on the main thread.
     */
    fun signInFromMine(callback: (SignPopBean.SignResBean?) -> Unit) {
        scope.launch {
            val result = repository.signIn()
            ThreadExecutors.MAIN_HANDLER.post {
                callback.invoke(result)
            }
        }
    }

    /**
     * 更新 tvSet 设置
     */
    fun userTvSet(tvSet: Int, callback: CommonResCallback<Int>) {
        // On success the callback receives the requested tvSet value, not a value read from the
        // response.
        val hashMap = HashMap<String, Any>()
        hashMap["tvSet"] = tvSet
        scope.launch {
            val result = repository.updateTvSet(hashMap)
            result?.let {
                callback.onCommonCb(tvSet)
            }
        }
    }

    /**
     * 语音聊天状态校验,状态码为 402 时回调提示信息
     */
    fun voiChatJudge(recordId: String, type: Int, callback: CommonResCallback<String>) {
        scope.launch {
            val hashMap = HashMap<String, Any>()
            hashMap["recordId"] = recordId
            hashMap["type"] = type
            val accountBalance = repository.apiCallHasCode { unnamed.voiChatJudge(hashMap) }

            val errorMsgBalance = accountBalance.second
            // With status 402, a description such as "balance low" is passed on, while an empty
            // description or "success" gives no callback; any other status gives "".
            if (errorMsgBalance.statusCode == 402) {
                if (errorMsgBalance.description.isNotEmpty() && errorMsgBalance.description != "success") {
                    callback.onCommonCb(errorMsgBalance.description)
                }
            } else {
                callback.onCommonCb("")
            }
        }
    }

    /**
     * Turns the IM SDK's callback-based conversation query into a suspend call whose errors come
     * out as exceptions.
     */
    private suspend fun getConversationList2(nextSeq: Long, count: Int): V2TIMConversationResult {
        return suspendCancellableCoroutine { continuation ->
            V2TIMManager.getConversationManager().getConversationList(nextSeq, count, object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult?) {
                    // Skips the resume if the coroutine was already cancelled, so the continuation
                    // is never resumed twice.
                    if (!continuation.isActive) return
                    if (result == null) {
                        // A null result becomes an exception, which the caller's Throwable handler
                        // catches.
                        continuation.resumeWithException(RuntimeException("IM: conversation result is null"))
                    } else {
                        continuation.resume(result)
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    if (continuation.isActive) {
                        continuation.resumeWithException(RuntimeException("IM[$code]: ${desc.orEmpty()}"))
                    }
                }
            })
        }
    }

    companion object {
        const val MINE_BANNER_TAG = "MineBanner"
        /**
         * The same cap applies to both the IM branch and the session branch.
         */
        const val MALE_INTEREST_LIMIT = 12
    }
}
