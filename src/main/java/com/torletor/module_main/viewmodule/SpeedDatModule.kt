package com.torletor.module_main.viewmodule

import android.os.SystemClock
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_http.bean.CallResBean
import com.torletor.lib_http.bean.UserMainInfoResBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.ApiServiceHolder
import unnamed.MainRepository
import unnamed.RtcMatchEvent
import unnamed.UserSession
import unnamed.videoChatMatchAvatarFetch

/**
 * 速配页数据：用户信息、发起/取消速配、匹配头像，以及匹配被接受后的通话申请。
 */
class SpeedDatModule : BaseViewModel() {
    private val repository = MainRepository()

    // The match that the last successful startSpeedMatch opened; ACCEPT events of other matches are not ours.
    @Volatile
    private var currentMatch: CallResBean? = null

    fun getUserMainInfo(uid: String, callback: (UserMainInfoResBean) -> Unit) {
        getScope().launch {
            repository.userMainInfo(mapOf("id" to uid), ApiServiceHolder.api)?.let(callback)
        }
    }

    /** The reply goes to the callback as is; without a parsed body it is built from the error code and text. */
    fun startSpeedMatch(speedType: Int, callback: (CallResBean) -> Unit) {
        getScope().launch {
            val (response, error) = repository.apiCallHasCode {
                ApiServiceHolder.api.videoChatMatching(mapOf("callType" to speedType))
            }
            if (response?.code == 200) currentMatch = response
            callback(response ?: CallResBean(error.statusCode, error.description))
        }
    }

    /** Sent on a scope of its own: the page cancels while it is being destroyed, when this model's scope ends. */
    fun cancelSpeedMatch(speedType: Int) {
        currentMatch = null
        exitScope.launch {
            repository.videoChatExitMatching(mapOf("callType" to speedType))
        }
    }

    fun getAvatarList(callback: (List<String>) -> Unit) {
        getScope().launch {
            repository.apiCall { videoChatMatchAvatarFetch() }?.let(callback)
        }
    }

    /** The event belongs to the match this page opened (same source id and start) and is still deliverable. */
    fun isCurrentMatch(control: RtcMatchEvent): Boolean {
        val match = currentMatch ?: return false
        return control.isValid() &&
            control.event.sourceId == match.matchRequestId &&
            control.event.sourceStartSeconds == match.matchSourceStartSeconds
    }

    /** The other side accepted our match: apply for the call to them, naming the event. */
    suspend fun requestAcceptCall(control: RtcMatchEvent): CallResBean? {
        val caller = control.message.caller
        val params = HashMap<String, Any>(control.requestParams())
        params["fromUid"] = caller.uid
        return applyCall(caller.uid.toString(), caller.callType, params)
    }

    /** The other side answered (event from the call layer): apply for the call to them. */
    suspend fun requestAnswerCall(answerUid: String, callType: Int): CallResBean? =
        applyCall(answerUid, callType, HashMap())

    /**
     * Applies for a speed-match call and binds the reply to this login, as a direct call does. A
     * reply that can't be bound (login changed, route refused) becomes 409.
     */
    private suspend fun applyCall(toUid: String, callType: Int, params: HashMap<String, Any>): CallResBean? {
        val expectedUid = UserSession.currentUid()
        val expectedToken = UserSession.currentToken()
        val sentAt = SystemClock.elapsedRealtime()
        params["rtcProtocolVersion"] = 1
        params["toUid"] = toUid
        params["callType"] = callType
        params["callSource"] = "speed_match"
        val (response, error) = repository.startCallWithDefaultApi(params)
        if (response == null) return CallResBean(error.statusCode, error.description)
        if (response.code == 200) {
            try {
                check(UserSession.currentUid() == expectedUid && UserSession.currentToken() == expectedToken)
                response.bindApplication(expectedUid, expectedToken, toUid, callType, sentAt)
            } catch (_: Exception) {
                return CallResBean(409, "通话申请已失效，请重新匹配")
            }
        }
        return response
    }

    private companion object {
        val exitScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
