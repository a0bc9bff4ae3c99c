/*
 * Wraps CommRepository requests for the call screen. Each method builds a query map from its
 * arguments and launches a coroutine on the inherited scope. Lookup methods report through a
 * CommonResCallback, while hang-up, refuse and end messages send and forget. The one shared state
 * is a HeartbeatDiagnostics instance: each heartbeat opens an observation on it, and
 * stopHeartbeatDiagnostics stops it. Most lookups stay silent when the repository returns null;
 * videoChatAnswerCheck is the exception and always answers once.
 */
package com.tencent.qcloud.tuikit.tuicallkit.custom.view.vm

import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.AccountBalanceBean
import com.torletor.lib_http.bean.GroupBuyEntryEffectBean
import com.torletor.lib_http.bean.RtcCallAnswerCheckBean
import com.torletor.lib_http.bean.RtcChatPriceBean
import com.torletor.lib_http.bean.RtcVideoCoverBean
import com.torletor.lib_http.bean.UserMainInfoResBean
import com.torletor.lib_http.bean.VideoCallHeartbeatBean
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallkit.custom.view.repository.CommRepository
import kotlinx.coroutines.launch
import unnamed.HeartbeatDiagnostics

import java.util.HashMap
import java.util.concurrent.CancellationException

class CommViewModule : BaseViewModel() {

    val repository = CommRepository()

    /**
     * One instance serves every heartbeat from this view model, so observations from successive
     * heartbeats go to the same diagnostics object.
     */
    private val heartbeatDiagnostics = HeartbeatDiagnostics()
    fun getVideoUrl(toUid: String, callback: CommonResCallback<RtcVideoCoverBean>) {
        val queryMap: MutableMap<String, Any> = HashMap()
        queryMap["toUid"] = toUid
        queryMap["toUid"] = toUid
        scope.launch {
            val res = repository.getVideoUrl(queryMap)
            // A null result ends the coroutine without calling back, so callers must not wait for
            // an answer.
            if (res != null) {
                callback.onCommonCb(res)
            }

        }
    }

    fun getUserInfoByUid(
        toUid: String, callback: CommonResCallback<UserMainInfoResBean>
    ) {
        // A blank uid returns before any request, and the callback is never invoked.
        if (toUid.isBlank()) return
        val queryMap: MutableMap<String, Any> = HashMap()
        queryMap["id"] = toUid
        scope.launch {
            val userHome = repository.getUserHomeByUid(queryMap)
            if (userHome != null) {
                callback.onCommonCb(userHome)
            }
        }

    }
    fun groupBuyEntryEffects(
        toUid: String, callback: CommonResCallback<GroupBuyEntryEffectBean>
    ) {
        if (toUid.isBlank()) return
        scope.launch {
            val res = repository.groupBuyEntryEffects(toUid)
            if (res != null) {
                callback.onCommonCb(res)
            }
        }
    }

    /**
     * Stops the shared diagnostics instance; heartbeats sent afterwards still call
     * startObservation on it.
     */
    fun stopHeartbeatDiagnostics() {
        heartbeatDiagnostics.stop()
    }

    fun userAccountBalance(callback: CommonResCallback<AccountBalanceBean>) {
        scope.launch {
            val res = repository.userAccountBalance()
            if (res != null) {
                callback.onCommonCb(res)
            }
        }
    }

    fun videoChatAnswerCheck(
        type: TUICallDefine.MediaType,
        toUid: String,
        callback: CommonResCallback<RtcCallAnswerCheckBean>
    ) {
        // Unknown type or blank uid answers at once with an empty bean, so the caller still gets
        // exactly one reply.
        if (type == TUICallDefine.MediaType.Unknown || toUid.isBlank()) {
            callback.onCommonCb(RtcCallAnswerCheckBean())
            return
        }
        val queryMap: MutableMap<String, Any> = HashMap()
        // Audio maps to 2 and Video to 3; any other value is sent as 0.
        val callType = when (type) {
            TUICallDefine.MediaType.Audio -> 2
            TUICallDefine.MediaType.Video -> 3
            else -> 0
        }

        queryMap["callType"] = callType
        queryMap["toUid"] = toUid
        scope.launch {
            val res = repository.videoChatAnswerCheck(queryMap)
            // A null result falls back to an empty bean, keeping the one-reply rule on the network
            // path too.
            callback.onCommonCb(res ?: RtcCallAnswerCheckBean())
        }
    }

    fun videoChatCallHeartbeat(
        recordId: String = "",
        noFaceHangup: Boolean? = null,
        callback: CommonResCallback<VideoCallHeartbeatBean>
    ) {
        val queryMap: MutableMap<String, Any> = HashMap()
        queryMap["recordId"] = recordId
        // The observation starts before the request is queued, so the diagnostic params sent with
        // it belong to this heartbeat. Every started observation is closed either by recordResult,
        // by finishObservation in the catch, or by the completion handler if the body never runs.
        val diagnostics = heartbeatDiagnostics.startObservation()
        queryMap.putAll(diagnostics.toParams())
        // When noFaceHangup is null the key is left out entirely rather than sent as false.
        if (noFaceHangup != null) {
            queryMap["noFaceHangup"] = noFaceHangup
        }
        // Set as the first step of the body, this tells the completion handler whether the body
        // ran. A job canceled before starting never reaches the catch or recordResult, so the
        // handler must close its observation.
        var bodyStarted = false
        scope.launch {
            bodyStarted = true
            val apiResult = try {
                repository.videoChatCallHeartbeat(queryMap)
            } catch (exception: Exception) {
                // Close the observation before propagating the failure
                heartbeatDiagnostics.finishObservation(
                    diagnostics,
                    canceled = exception is CancellationException
                )
                throw exception
            }
            val res = apiResult.first
            val msg = apiResult.second
            val serverHeartbeatDiagGapMs = res?.heartbeatDiagGapMs
            // Recorded before the callback is dispatched, so a callback that throws cannot leave
            // the observation open.
            heartbeatDiagnostics.recordResult(
                diagnostics = diagnostics,
                statusCode = msg.statusCode,
                responseStatus = res?.status,
                responseRecordId = res?.recordId,
                serverHeartbeatDiagGapMs = serverHeartbeatDiagGapMs,
                expectedSuccessCode = 200
            )

            // Only 200 and 411 reach the callback; any other status code ends silently after
            // diagnostics are recorded. On 200, res is passed even if it is null.
            when (msg.statusCode) {
                200 -> {
                    callback.onCommonCb(res)
                }

                411 -> {
                    // For 411 the caller gets an empty bean with localCode set to 411 instead of
                    // the server body, e.g. to tell this case apart from success.
                    val errorBean = VideoCallHeartbeatBean()
                    errorBean.localCode = msg.statusCode
                    callback.onCommonCb(errorBean)
                }
            }
        }.invokeOnCompletion {
            // If the body started, the observation was already closed inside it, so closing it
            // here only when the body never ran keeps it from being closed twice.
            if (!bodyStarted) {
                heartbeatDiagnostics.finishObservation(diagnostics, canceled = true)
            }
        }

    }

    /**
     * Fire-and-forget: the request's result is ignored, and a blank uid sends nothing.
     */
    fun videoChatFemaleHangUp(toUid: String) {
        if (toUid.isBlank()) return
        val queryMap: MutableMap<String, Any> = HashMap()
        queryMap["toUid"] = toUid
        scope.launch {
            repository.videoChatFemaleHangUp(queryMap)
        }
    }

    fun videoChatPrice(
        type: TUICallDefine.MediaType,
        toUid: String,
        callback: CommonResCallback<RtcChatPriceBean>
    ) {
        // Unknown type returns without a request or callback; the uid is sent as given, even when
        // it is blank.
        if (type == TUICallDefine.MediaType.Unknown) return
        val queryMap: MutableMap<String, Any> = HashMap()
        val callType = when (type) {
            TUICallDefine.MediaType.Audio -> 2
            TUICallDefine.MediaType.Video -> 3
            else -> 0
        }

        queryMap["callType"] = callType
        queryMap["toUid"] = toUid
        scope.launch {
            val res = repository.videoChatPrice(queryMap)
            if (res != null) {
                callback.onCommonCb(res)
            }
        }
    }

    /**
     * Sends the uid and reason as given, with no blank check and no callback.
     */
    fun videoChatRefuseMsg(toUid: String, reason: String) {
        val queryMap: MutableMap<String, Any> = HashMap()
        queryMap["toUid"] = toUid
        queryMap["reason"] = reason
        scope.launch {
            repository.videoChatRefuseMsg(queryMap)
        }
    }


    /**
     * Like videoChatFemaleHangUp, it skips blank uids and ignores the result.
     */
    fun videoChatSendEndMsg(toUid: String) {
        if (toUid.isBlank())  return
        val queryMap: MutableMap<String, Any> = HashMap()
        queryMap["toUid"] = toUid
        scope.launch {
            repository.videoChatSendEndMsg(queryMap)
        }
    }
}
