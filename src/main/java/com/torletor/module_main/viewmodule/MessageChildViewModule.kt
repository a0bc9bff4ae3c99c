/*
 * Loads the message tab's lists (chat list, call list, wait list, friends) into LiveData, places
 * outgoing calls and accepts grab-chat offers. Each list load bumps its own request counter and
 * records the session before launching. After every await it checks these again, so a superseded
 * or cross-account result is dropped instead of posted. The grab flows record uid, token and
 * verified device id and send requests through a per-call API whose interceptor aborts once these
 * change. videoChatGrabList stores a GrabBinding per grant event id in grabGrants, and
 * videoChatGrabAccept needs that binding to accept a granted item, so the list must have loaded
 * first.
 */
package com.torletor.module_main.viewmodule

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonui.utils.CallBlockTipUtils
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_common.selfim.SelfImConnectionManager
import com.torletor.lib_http.bean.CallResBean
import com.torletor.lib_http.bean.ChatUserStatusBean
import com.torletor.lib_http.bean.QmdChatListBean
import com.torletor.lib_http.bean.VideoChatListBean
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import java.io.IOException
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import unnamed.ApiHolder
import unnamed.UserSession
import unnamed.Dispatcher2
import unnamed.GrabBinding
import unnamed.GrabTicket
import unnamed.GrabTickets
import unnamed.MainRepository
import unnamed.UserCenterRepository
import unnamed.RetrofitProvider

class MessageChildViewModule : BaseViewModel() {

    private val repository = MainRepository()
    /**
     * Keyed by grant eventId. videoChatGrabList writes it from a coroutine with putIfAbsent and
     * prunes it. videoChatGrabAccept reads it on the caller's thread, so one map is shared across
     * threads.
     */
    private val grabGrants = ConcurrentHashMap<String, GrabBinding>()

    /**
     * Incremented on each videoChatGrabList call. It is also read inside the OkHttp interceptor,
     * on the request's thread, to tell whether that request is still the newest.
     */
    private val grabListRequest = AtomicLong()
    val contactList = MutableLiveData<List<ContactItemBean>>()
    val contactLoadFailed = MutableLiveData<Boolean>()
    val qmdListInfo = MutableLiveData<QmdChatListBean>()

    val qmdLoadFailed = MutableLiveData<Boolean>()
    val callListInfo = MutableLiveData<VideoChatListBean>()
    val callLoadFailed = MutableLiveData<Boolean>()
    val waitListInfo = MutableLiveData<VideoChatListBean>()

    /**
     * Each list keeps its last job and a counter. Cancelling the job stops the old load, and the
     * counter check drops any result that slips past the cancel.
     */
    private var callListJob: Job? = null
    private var callListRequest = 0L
    private var friendListJob: Job? = null
    private var friendListRequest = 0L
    private var qmdListJob: Job? = null
    private var qmdListRequest = 0L

    /**
     * Returns false once the scope is inactive or the uid, token or verified device id differs
     * from the snapshot. If there is no grant the check stops there and returns true. If there is
     * a grant, it also needs a binding that is active at the current elapsed time, so a null
     * binding gives false.
     */
    private fun isGrabValid(
        expectedUid: String?,
        expectedToken: String?,
        expectedDeviceId: String?,
        grant: com.torletor.lib_http.bean.VideoChatListBean.MatchGrant?,
        binding: GrabBinding?
    ): Boolean {
        if (!getScope().isActive || expectedUid != UserSession.currentUid() || expectedToken != UserSession.currentToken()) return false
        val currentDeviceId = SelfImConnectionManager.instance.getVerifiedDeviceId()
        if (currentDeviceId != expectedDeviceId) return false
        if (grant == null) return true
        return binding?.isActive(
            expectedUid,
            expectedToken,
            expectedDeviceId,
            SystemClock.elapsedRealtime()
        ) == true
    }

    fun buildGrabApi(
        expectedUid: String?,
        expectedToken: String?,
        expectedDeviceId: String?,
        isCurrent: () -> Boolean
    ): ApiHolder {
        // checkNotNull throws IllegalStateException when the provider has no Retrofit. The failure
        // surfaces to the caller rather than inside the coroutine's request handling.
        val source = checkNotNull(RetrofitProvider.getClientRetrofit())
        // Aborts the request once the session, token or device it was started for is no longer current.
        val client = (source.callFactory() as OkHttpClient).newBuilder()
            .addInterceptor { chain ->
                if (expectedToken.isNullOrBlank()) {
                    // A blank or null snapshot token aborts every request before it is sent.
                    // Throwing IOException makes the abort look like a network failure to the
                    // repository.
                    throw IOException("Grab request session changed")
                } else if (
                    UserSession.currentUid() != expectedUid ||
                    UserSession.currentToken() != expectedToken ||
                    chain.request().header("userToken") != expectedToken ||
                    SelfImConnectionManager.instance.getVerifiedDeviceId() != expectedDeviceId ||
                    !isCurrent()
                ) throw IOException("Grab request session changed") else chain.proceed(chain.request())
            }
            .build()
        // newBuilder keeps the source Retrofit's base URL and converters and swaps only the HTTP
        // client, so the interceptor applies just to this ApiHolder.
        return source.newBuilder().client(client).build().create(ApiHolder::class.java)
    }

    /**
     * Cancels the previous load and takes a new id. Together with the uid snapshot, only the
     * newest load for the same user can post.
     */
    fun qmdChatList() {
        qmdListJob?.cancel()
        val requestId = ++qmdListRequest
        val requestUid = UserSession.currentUid()
        qmdListJob = getScope().launch {
            try {
                val response = repository.qmdChatList()
                // Dropped without posting anything if a newer load started or the user switched
                // while the request was in flight.
                if (requestId != qmdListRequest || requestUid != UserSession.currentUid()) return@launch
                if (response == null) {
                    qmdLoadFailed.postValue(true)
                    return@launch
                }
                // Non-numeric uids are skipped and duplicates removed, e.g. ["12","12","x"]
                // becomes [12]. If nothing is left, the status call is skipped.
                val uids = response.list.mapNotNull { it.uid.toIntOrNull() }.distinct()
                if (uids.isNotEmpty()) {
                    try {
                        applyQmdUserStatus(response, repository.chatUserStatus(mapOf("uids" to uids)))
                    } catch (_: Throwable) {
                        // The list is still posted without the user status.
                    }
                }
                // Checked again because the status request is a second suspension point where the
                // user or request can change.
                if (requestId != qmdListRequest || requestUid != UserSession.currentUid()) return@launch
                qmdListInfo.postValue(response)
            } catch (exception: CancellationException) {
                // Rethrown so a cancelled load ends as cancelled. Otherwise the Throwable catch
                // below would post a failure for it.
                throw exception
            } catch (_: Throwable) {
                // A failure is reported only for the current request and user, so an old load
                // can't flag an error over a newer list.
                if (requestId != qmdListRequest || requestUid != UserSession.currentUid()) return@launch
                qmdLoadFailed.postValue(true)
            }
        }
    }

    fun videoChatCallApply(
        toUid: String,
        callType: String,
        callSource: String? = null,
        callback: CommonResCallback<CallResBean>
    ) {
        // The session and send time are recorded before launching so the response can be checked
        // against the account that placed the call.
        val expectedUid = UserSession.currentUid()
        val expectedToken = UserSession.currentToken()
        val expectedClientSendElapsedRealtime = SystemClock.elapsedRealtime()
        val params = HashMap<String, Any>()
        params["rtcProtocolVersion"] = 1
        params["toUid"] = toUid
        // Maps "video" to 3, "audio" to 2 and any other string to 0. The same Int is later read
        // back for bindApplication.
        params["callType"] = when (callType) {
            "video" -> 3
            "audio" -> 2
            else -> 0
        }
        // A null or blank source is left out of the request rather than sent empty.
        callSource?.takeIf { it.isNotBlank() }?.let { params["callSource"] = it }
        getScope().launch {
            val (response, error) = repository.startCallWithDefaultApi(params)
            // This branch needs both a transport status of 200 and a body. The body's own code is
            // checked separately below.
            if (error.statusCode == 200 && response != null) {
                if (response.code == 200) {
                    try {
                        // If the account or token changed while the call was pending, the response
                        // is not bound to the new session. The caller gets the 409 result instead.
                        if (
                            UserSession.currentUid() != expectedUid ||
                            UserSession.currentToken() != expectedToken
                        ) throw IllegalStateException("Check failed.")
                        response.bindApplication(
                            expectedUid,
                            expectedToken,
                            toUid,
                            params["callType"] as Int,
                            expectedClientSendElapsedRealtime
                        )
                    } catch (_: Exception) {
                        // Any exception from the session check or bindApplication yields the same
                        // 409 "apply expired" result and stops.
                        callback.onCommonCb(CallResBean(409, "通话申请已失效，请重新拨打"))
                        return@launch
                    }
                }
                // A blocked-call tip may be shown for a non-200 code. The callback receives the
                // unchanged response either way.
                if (response.code != 200 && CallBlockTipUtils.INSTANCE.showCallBlockedTipIfNeeded(response.errorMsg)) {
                    callback.onCommonCb(response)
                    return@launch
                }
                callback.onCommonCb(response)
                return@launch
            }
            // Transport failure: a tip may be shown from the error text. The callback gets the
            // body if one exists, otherwise a CallResBean built from the status code and
            // description.
            CallBlockTipUtils.INSTANCE.showCallBlockedTipIfNeeded(error.description)
            callback.onCommonCb(response ?: CallResBean(error.statusCode, error.description))
        }
    }

    /**
     * callback: success, message, remaining grant time in milliseconds.
     */
    fun videoChatGrabAccept(
        bean: VideoChatListBean.ChatInfoBean,
        selectCallType: Int,
        callback: (Boolean, String?, Long) -> Unit
    ) {
        // The snapshot taken here is what every later validity check and the interceptor compare
        // against.
        val expectedUid = UserSession.currentUid()
        val expectedToken = UserSession.currentToken()
        val expectedDeviceId = SelfImConnectionManager.instance.getVerifiedDeviceId()
        val grant = bean.matchGrant
        // Present only if an earlier videoChatGrabList stored a binding for this event id.
        val binding = grant?.let { grabGrants[it.eventId] }
        // Rejected before anything is sent if the session changed, or if a grant exists but has no
        // binding or its binding doesn't match this uid, call type, source and device.
        if (
            !isGrabValid(expectedUid, expectedToken, expectedDeviceId, grant, binding) ||
            (grant != null && (
                binding == null ||
                    !binding.matches(bean.uid, selectCallType, grant.sourceId, grant.deviceId)
                ))
        ) {
            callback(false, "本次抢聊已结束", 0L)
            return
        }
        val params = HashMap<String, Any>()
        params["fromUid"] = bean.uid
        params["callType"] = selectCallType
        // The binding's fields travel with the accept request alongside fromUid and callType.
        binding?.let { params.putAll(it.toMap()) }
        getScope().launch {
            var acquiredTicket: GrabTicket? = null
            // A ticket is taken only for granted items with a binding and a known device. Its
            // deadline is absolute elapsed time: now 500000 with 12000 remaining gives 512000.
            if (binding != null && grant != null && expectedDeviceId != null) {
                try {
                    acquiredTicket = GrabTickets.begin(
                        expectedUid,
                        expectedToken,
                        expectedDeviceId,
                        grant.sourceId,
                        grant.eventId,
                        bean.uid,
                        selectCallType,
                        SystemClock.elapsedRealtime() + binding.remainingMillis(SystemClock.elapsedRealtime())
                    )
                } catch (_: Exception) {
                    // If no ticket can be taken, the accept is never sent.
                    callback(false, "本次抢聊已结束", 0L)
                    return@launch
                }
            }
            // The interceptor re-runs the full validity check on each attempt, so a retry aborts
            // once the grant expires.
            val grabApi = buildGrabApi(
                expectedUid,
                expectedToken,
                expectedDeviceId
            ) { isGrabValid(expectedUid, expectedToken, expectedDeviceId, grant, binding) }
            // Records the elapsed time just before each attempt. It is updated on retry and passed
            // to markAccepted and confirm as the assignment time.
            var assignmentDeadline = SystemClock.elapsedRealtime()
            var (response, error) = repository.grabAcceptVideoChat(params, grabApi)
            var retryCount = 0
            // Retries at most twice, 500 ms apart, while the grant stays current.
            while (
                binding != null &&
                error.statusCode == -1000 &&
                isGrabValid(expectedUid, expectedToken, expectedDeviceId, grant, binding) &&
                retryCount < 2
            ) {
                delay(500)
                // Checked again after the delay so a grant that lapsed while waiting is not
                // retried.
                if (!isGrabValid(expectedUid, expectedToken, expectedDeviceId, grant, binding)) break
                retryCount++
                assignmentDeadline = SystemClock.elapsedRealtime()
                val retry = repository.grabAcceptVideoChat(params, grabApi)
                response = retry.first
                error = retry.second
            }
            // Whatever the outcome, a grant no longer valid here releases the ticket and reports
            // the grab as ended.
            if (!isGrabValid(expectedUid, expectedToken, expectedDeviceId, grant, binding)) {
                acquiredTicket?.let { GrabTickets.release(it) }
                callback(false, "本次抢聊已结束", 0L)
                return@launch
            }
            if (error.statusCode == 200 && response != null) {
                try {
                    // markAccepted and confirm both run before success is reported. An exception
                    // from either releases the ticket and turns the result into failure.
                    binding?.markAccepted(
                        response.eventId,
                        response.sourceId,
                        response.deviceId,
                        response.ownerUid,
                        response.acceptedUntilMillis,
                        response.serverTimeMillis,
                        assignmentDeadline,
                        SystemClock.elapsedRealtime()
                    )
                    acquiredTicket?.let { GrabTickets.confirm(it, response, assignmentDeadline) }
                } catch (_: Exception) {
                    acquiredTicket?.let { GrabTickets.release(it) }
                    callback(false, "本次抢聊已结束", 0L)
                    return@launch
                }
                callback(
                    true,
                    "",
                    binding?.remainingMillis(SystemClock.elapsedRealtime()) ?: 18000L
                )
                return@launch
            }
            // After a final status of -1000 the ticket is kept. Any other failure releases it
            // before the error text is passed on.
            if (error.statusCode != -1000) {
                acquiredTicket?.let { GrabTickets.release(it) }
            }
            callback(false, error.description, 0L)
        }
    }

    fun videoChatGrabList(callType: Int) {
        val requestUid = UserSession.currentUid()
        val requestToken = UserSession.currentToken()
        val requestDeviceId = SelfImConnectionManager.instance.getVerifiedDeviceId()
        // A newer call raises the counter, so the isCurrent lambda makes the interceptor abort the
        // older in-flight request.
        val requestId = grabListRequest.incrementAndGet()
        // Taken before launching and stored in newly built bindings as the request's elapsed send
        // time.
        val responseHttpElapsedMillis = SystemClock.elapsedRealtime()
        val params = hashMapOf<String, Any>("callType" to callType)
        // deviceId and matchProtocolVersion are sent only when a verified device exists.
        requestDeviceId?.let {
            params["deviceId"] = it
            params["matchProtocolVersion"] = 1
        }
        getScope().launch {
            val grabApi = buildGrabApi(requestUid, requestToken, requestDeviceId) {
                requestId == grabListRequest.get()
            }
            val response = repository.videoChatGrabList(params, grabApi)
            // A null response posts nothing, not even a failure flag.
            if (response == null) return@launch
            if (
                requestId != grabListRequest.get() ||
                requestUid != UserSession.currentUid() ||
                requestToken != UserSession.currentToken() ||
                requestDeviceId != SelfImConnectionManager.instance.getVerifiedDeviceId()
            ) return@launch
            val retainedObservedElapsedRealtime = SystemClock.elapsedRealtime()
            // Bindings not active for this session at this moment are removed before the new list
            // is filtered.
            grabGrants.entries.removeAll { (_, binding) ->
                !binding.isActive(
                    requestUid,
                    requestToken,
                    requestDeviceId,
                    retainedObservedElapsedRealtime
                )
            }
            // Items without a grant pass through unchanged. A granted item is kept only if its
            // binding exists or can be built, is active and matches the item. A constructor
            // exception drops just that item.
            val acceptedItems = response.list.filter { item ->
                val grant = item.matchGrant ?: return@filter true
                val binding = try {
                    grabGrants[grant.eventId] ?: GrabBinding(
                        requestUid,
                        requestToken,
                        requestDeviceId,
                        grant.kind,
                        grant.eventId,
                        grant.sourceId,
                        grant.sourceStartSeconds,
                        grant.actorUid,
                        grant.ownerUid,
                        grant.deviceId,
                        grant.callType,
                        grant.createdAtMillis,
                        grant.expiresAtMillis,
                        grant.serverTimeMillis,
                        responseHttpElapsedMillis,
                        retainedObservedElapsedRealtime
                    )
                } catch (_: Exception) {
                    return@filter false
                }
                try {
                    check(
                        binding.isActive(
                            requestUid,
                            requestToken,
                            requestDeviceId,
                            retainedObservedElapsedRealtime
                        ) &&
                            binding.matches(item.uid, item.callType.toIntOrNull() ?: 0, grant.sourceId, grant.deviceId)
                    )
                    // An existing binding for the event id is kept. A freshly built one is stored
                    // only when none is present.
                    grabGrants.putIfAbsent(grant.eventId, binding)
                    true
                } catch (_: Exception) {
                    false
                }
            }
            // Only the counter is rechecked here; a newer list call suppresses this one's post.
            if (requestId != grabListRequest.get()) return@launch
            callListInfo.postValue(VideoChatListBean(acceptedItems))
        }
    }

    private fun applyQmdUserStatus(
        response: QmdChatListBean,
        status: ChatUserStatusBean?
    ) {
        // The list is mutated in place. A null status leaves it unchanged.
        status ?: return
        if (status.hiddenTestProfileUids.isNotEmpty()) {
            val hiddenUids = status.hiddenTestProfileUids.map { it.toString() }.toSet()
            // Hidden uids are compared as strings, e.g. hidden [7] removes the item with uid "7".
            response.list = response.list.filter { it.uid !in hiddenUids }
        }
        if (status.list.isNotEmpty()) {
            val statusMap = status.list.associateBy { it.uid.toString() }
            response.list.forEach { item ->
                val userStatus = statusMap[item.uid] ?: return@forEach
                item.sex = userStatus.sex
                item.age = userStatus.age
                item.realType = userStatus.realType
                // Degree is copied only when positive, so a zero status keeps the item's own
                // degree. Notes become "" when null.
                if (userStatus.degree > 0.0) item.degree = userStatus.degree
                item.notes = userStatus.notes.orEmpty()
            }
        }
    }

    fun videoChatList() {
        callListJob?.cancel()
        val requestId = ++callListRequest
        val requestUid = UserSession.currentUid()
        callListJob = getScope().launch {
            try {
                val response = repository.videoChatList()
                if (requestId != callListRequest || requestUid != UserSession.currentUid()) return@launch
                if (response == null) {
                    callLoadFailed.postValue(true)
                    return@launch
                }
                val uids = response.list.mapNotNull { it.uid.toIntOrNull() }.distinct()
                if (uids.isNotEmpty()) {
                    try {
                        applyCallUserStatus(response, repository.chatUserStatus(mapOf("uids" to uids)))
                    } catch (_: Throwable) {
                        // The list is still posted without the user status.
                    }
                }
                if (requestId != callListRequest || requestUid != UserSession.currentUid()) return@launch
                callListInfo.postValue(response)
            } catch (exception: CancellationException) {
                throw exception
            } catch (_: Throwable) {
                if (requestId != callListRequest || requestUid != UserSession.currentUid()) return@launch
                callLoadFailed.postValue(true)
            }
        }
    }

    private fun applyCallUserStatus(
        response: VideoChatListBean,
        status: ChatUserStatusBean?
    ) {
        status ?: return
        if (status.hiddenTestProfileUids.isNotEmpty()) {
            val hiddenUids = status.hiddenTestProfileUids.map { it.toString() }.toSet()
            // Same in-place filtering as the chat list, on the call list's items.
            response.list = response.list.filter { it.uid !in hiddenUids }
        }
        if (status.list.isNotEmpty()) {
            val statusMap = status.list.associateBy { it.uid.toString() }
            response.list.forEach { item ->
                val userStatus = statusMap[item.uid] ?: return@forEach
                // The call list stores sex and realType as strings. Age is copied only when
                // positive.
                item.sex = userStatus.sex.toString()
                if (userStatus.age > 0) item.age = userStatus.age
                item.realType = userStatus.realType.toString()
                item.notes = userStatus.notes.orEmpty()
            }
        }
    }

    /**
     * Only non-null results are posted. There is no job tracking, staleness check or failure flag.
     */
    fun waitChatList() {
        getScope().launch {
            val bean = repository.videoChatHistory()
            bean?.let {
                waitListInfo.postValue(bean)
            }
        }
    }

    fun friendSetNotice(toUid: String, type: Int, callback: CommonResCallback<Int>) {
        getScope().launch {
            val params = hashMapOf("type" to type, "toUid" to toUid)
            // The callback fires with the requested type only when the repository returns
            // non-null. Otherwise the caller hears nothing.
            UserCenterRepository().acceptFriendRequest(params)?.let {
                callback.onCommonCb(type)
            }
        }
    }

    /**
     * Pages of 20 are fetched until hasNext is false. Friends are collected by id in a
     * LinkedHashMap, so list order follows page order.
     */
    fun getFriendList() {
        friendListJob?.cancel()
        val requestId = ++friendListRequest
        val requestSession = Dispatcher2.Session()
        friendListJob = getScope().launch {
            try {
                val allFriends = LinkedHashMap<Long, ContactItemBean>()
                var page = 1
                while (true) {
                    val response = requestSession.apiService().fetchFriendList(
                        hashMapOf("pageNum" to page, "pageSize" to 20)
                    )
                    // requireCurrent runs after each page, before the page is trusted.
                    requestSession.requireCurrent()
                    if (requestId != friendListRequest) {
                        throw IllegalStateException("Check failed.")
                    }
                    // The whole load fails if the owner isn't the session's uid, the page number
                    // doesn't match, any id is non-positive or equals the user's own uid, or a
                    // page is empty while claiming more.
                    if (
                        requestSession.currentUid() != response.ownerUid.toString() ||
                        response.pageNum != page ||
                        response.list.any { it.id <= 0 || it.id.toString() == requestSession.currentUid() } ||
                        (response.hasNext && response.list.isEmpty())
                    ) {
                        throw IllegalStateException("Check failed.")
                    }
                    response.list.forEach { item ->
                        check(!allFriends.containsKey(item.id)) { "好友分页重复，请重试" }
                        allFriends[item.id] = ContactItemBean("${item.id}").apply {
                            nickName = item.userName ?: ""
                            avatarUrl = item.avatar ?: ""
                            signature = item.signature ?: ""
                            notes = item.notes ?: ""
                            isOnline = item.online
                            localRemind = item.remind
                            isFriend = true
                        }
                    }
                    if (!response.hasNext) break
                    page++
                }
                // The merged list is posted only if this request and its session are still
                // current.
                if (requestId != friendListRequest || !requestSession.isCurrent()) return@launch
                contactList.postValue(allFriends.values.toList())
            } catch (exception: CancellationException) {
                throw exception
            } catch (_: Exception) {
                // Validation failures from check or the session checks land here and set the
                // failure flag, but only for the current request.
                if (requestId != friendListRequest || !requestSession.isCurrent()) return@launch
                contactLoadFailed.postValue(true)
            }
        }
    }
}
