/*
 * Sends the home screen's server requests through MainRepository, each in a coroutine from
 * getScope(), and hands results back through callbacks, LiveData or toasts. Some callbacks are
 * posted to the main thread with ThreadExecutors, and others run directly in the coroutine. The
 * match reject and accept calls record the user id and token before launching and drop the request
 * if either has changed by the time the coroutine runs. Accepting with an RtcMatchEvent builds an
 * OkHttp client tied to that session whose interceptor stops requests once the session ends. It
 * also retries status -1000 and reports the outcome to GrabSessionTracker.
 */
package com.torletor.module_main.viewmodule

import android.os.SystemClock
import androidx.collection.arrayMapOf
import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CommonDefCallback
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_common.selfim.SelfImConnectionManager
import com.torletor.lib_http.bean.AccostListBean
import com.torletor.lib_http.bean.AppInfoBean
import com.torletor.lib_http.bean.AppInitConfigBean
import com.torletor.lib_http.bean.KFWebSigBean
import com.torletor.lib_http.bean.SignPopBean
import com.torletor.lib_http.bean.UserMainInfoResBean
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import unnamed.ApiHolder
import unnamed.UserSession
import unnamed.GrabSessionTracker
import unnamed.MainRepository
import unnamed.RetrofitProvider
import unnamed.RtcMatchEvent
import unnamed.ThreadExecutors

class HomeViewModule : BaseViewModel() {
    private val repository = MainRepository()
    /**
     * Set only by appInit. postValue lets it be set from whatever thread the coroutine runs on.
     */
    val appInfo = MutableLiveData<AppInfoBean>()

    /**
     * With a control, nothing is sent unless the event is valid and its caller's callType equals
     * callType. requestParams() is merged last, so its keys overwrite callType or fromUid if they
     * repeat them.
     */
    fun videoChatMatchReject(callType: Int, control: RtcMatchEvent? = null) {
        val map = HashMap<String, Any>()
        map["callType"] = callType
        if (control != null) {
            if (!control.isValid()) return
            val snapshot = control.message.caller
            if (snapshot.callType != callType) return
            map["fromUid"] = snapshot.uid
            map.putAll(control.requestParams())
        }
        // These are read on the caller's thread and compared again inside the coroutine, so a
        // logout or account switch in between drops the request.
        val uid = UserSession.currentUid()
        val token = UserSession.currentToken()
        getScope().launch {
            if (UserSession.currentUid() != uid || UserSession.currentToken() != token) return@launch
            if (control != null && !control.isValid()) return@launch
            // The reject goes out through updateNotifySettings, and its result is discarded.
            repository.updateNotifySettings(map)
        }
    }

    fun appInit() {
        getScope().launch {
            // A null result leaves appInfo at its previous value.
            repository.appInit()?.let {
                appInfo.postValue(it)
            }
        }
    }

    fun appInit2(callback: CommonResCallback<AppInitConfigBean>) {
        getScope().launch {
            // The callback fires only for a non-null config and is called from the coroutine
            // without a main-thread post.
            repository.appInit2Config()?.let {
                callback.onCommonCb(it)
            }
        }
    }

    fun dataReportActivation() {
        getScope().launch {
            // The launched call is repository.cancelAccount, and its result is discarded.
            repository.cancelAccount()
        }
    }

    fun getAccostList(callback: CommonResCallback<AccostListBean>) {
        getScope().launch {
            repository.accostList()?.let {
                // A null list means the callback is never called.
                ThreadExecutors.postOnMainThread { callback.onCommonCb(it) }
            }
        }
    }

    fun getUserHomeByUid(id: Long,callback: CommonResCallback<UserMainInfoResBean>) {
        getScope().launch {
            val map = HashMap<String, Any>()
            map["id"] = id
            val data = repository.getUserHomeByUid(map)
            // Unlike most methods here, the callback also receives a null result.
            ThreadExecutors.postOnMainThread { callback.onCommonCb( data) }
        }
    }

    fun getUserInfo(id: String, callback: CommonResCallback<UserMainInfoResBean>) {
        val map = HashMap<String, Any>()
        map["id"] = id
        getScope().launch {
            // No callback is made when the profile comes back null.
            repository.userProfileInfo(map)?.let {
                callback.onCommonCb(it)
            }
        }
    }

    fun huaweiCursor(
        taskId: String, subTaskId: String, rtaId: String,
        callbackUrl: String, channel: String, finishTime: String,
        resCallback: CommonDefCallback
    ) {
        getScope().launch {
            val map = arrayMapOf(
                "taskid" to taskId,
                "subTaskId" to subTaskId,
                "RTAID" to rtaId,
                "callback" to callbackUrl,
                "channel" to channel,
                "finishTime" to finishTime,
            )
            // The map goes through followUser. resCallback gets no data and is called only for a
            // non-null result.
            repository.followUser(map)?.let {
                resCallback.onCommonRes()
            }
        }
    }

    fun sendByUids(uIds: List<String>, callback: CommonDefCallback) {
        getScope().launch {
            val map = hashMapOf<String, Any>()
            map["uids"] = uIds
            map["scene"] = "home"

            val resp = repository.sendByUids(map)
            // Both 200 and 412 count as success. Any other code, or a null response, shows a
            // toast: the server msg unless it is blank or "success", otherwise the fixed fallback
            // text.
            if (resp?.code == 200 || resp?.code == 412) {
                callback.onCommonRes()
            } else {
                val msg = resp?.msg?.takeIf { it.isNotBlank() && it != "success" } ?: "搭讪未能发送"
                msg.showToast()
            }
        }
    }

    fun signList(callback: CommonResCallback<SignPopBean>) {
        getScope().launch {
            repository.signPop()?.let { res ->
                ThreadExecutors.postOnMainThread {
                    callback.onCommonCb(res)
                }
            }
        }
    }

    fun signSignIn(callback: CommonResCallback<SignPopBean.SignResBean>) {
        getScope().launch {
            repository.signIn()?.let { res ->
                ThreadExecutors.postOnMainThread {
                    callback.onCommonCb(res)
                }
            }
        }
    }

    fun tencentImKfSig(hasArt: Int = 0, callback: CommonResCallback<KFWebSigBean>) {
        getScope().launch {
            val map = HashMap<String, Any>()
            map["hasArt"] = hasArt
            val (res, resInfo) = repository.kfWebSig(map)

            // Any status other than 200 passes null, so the caller is always called back.
            val code = resInfo.statusCode
            if (code == 200) {
                callback.onCommonCb(res)
            } else {
                callback.onCommonCb(null)
            }
        }
    }

    fun userKfNotice() {
        getScope().launch {
            repository.userKfNotice()
        }
    }

    fun verCheckCaptcha(ticket: String, randStr: String) {
        getScope().launch {
            val map = HashMap<String, Any>()
            map["ticket"] = ticket
            map["randStr"] = randStr
            val (_, resInfo) = repository.verCheckCaptcha(map)
            // Only status 412 shows a toast, and all other failures are silent.
            if(resInfo.statusCode==412){
                "验证失败".showToast()
            }
        }
    }

    fun videoCallStart(toUid: String, callType: Int, roomId: Int) {
        val map = HashMap<String, Any>()
        map["toUid"] = toUid
        map["callType"] = callType
        map["roomId"] = roomId
        // The start request is sent without a callback, and its result is ignored.
        getScope().launch {
            repository.videoChatStart(map)
        }
    }

    fun videoChatMatchAccept(
        fromUid: String,
        callType: Int,
        speedTraceId: String,
        control: RtcMatchEvent? = null,
        callback: CommonDefCallback
    ) {
        val map = HashMap<String, Any>()
        map["fromUid"] = fromUid
        map["callType"] = callType
        // A blank speedTraceId is left out of the request entirely.
        if (speedTraceId.isNotBlank()) {
            map["speedTraceId"] = speedTraceId
        }
        if (control != null) {
            // A control that is invalid, or whose caller uid (as a string) or callType differs
            // from the arguments, ends the call without invoking callback.
            if (!control.isValid() || control.message.caller.uid.toString() != fromUid || control.message.caller.callType != callType) return
            map.putAll(control.requestParams())
        }
        val uid = UserSession.currentUid()
        val token = UserSession.currentToken()
        getScope().launch {
            if (UserSession.currentUid() != uid || UserSession.currentToken() != token) return@launch
            if (control != null && !control.isValid()) return@launch
            // Without a control, this is a plain updateVideoChatSetting request. The session is
            // checked again after the response so the callback never fires for a user who has
            // since changed.
            if (control == null) {
                repository.updateVideoChatSetting(map)?.let {
                    if (UserSession.currentUid() != uid || UserSession.currentToken() != token) return@launch
                    if (control != null && !control.isValid()) return@launch
                    callback.onCommonRes()
                }
                return@launch
            }
            // If the tracker cannot start, the accept is abandoned with no request and no
            // callback.
            val grabSession = try {
                GrabSessionTracker.start(
                    uid,
                    token,
                    control.deviceId,
                    control.message.eventId,
                    control.message.messageId,
                    fromUid,
                    callType,
                    control.extras
                )
            } catch (e: Exception) {
                return@launch
            }
            // checkNotNull throws IllegalStateException inside the coroutine if no public Retrofit
            // is available.
            val publicRetrofit = checkNotNull(RetrofitProvider.publicRetrofit())
            // Requests are only sent while the login and match session are still the one that started them
            val sessionClient = (publicRetrofit.callFactory() as OkHttpClient).newBuilder()
                .addInterceptor(Interceptor { chain ->
                    if (!checkSessionActive(uid, token, control) || chain.request().header("userToken") != token) {
                        throw IOException("Match acceptance session changed")
                    }
                    chain.proceed(chain.request())
                })
                .build()
            // A Retrofit copy carrying sessionClient, so only this accept's requests pass through
            // the session interceptor.
            val grabService = publicRetrofit.newBuilder()
                .client(sessionClient)
                .build()
                .create(ApiHolder::class.java)
            // Reset before every attempt, so finish receives the start time of the attempt that
            // produced the final result.
            var requestStartedAt = SystemClock.elapsedRealtime()
            var grabResInfo = repository.grabAcceptVideoChatResult(map, grabService)
            var retryCount = 0
            // Status -1000 is retried at most twice, 500 ms apart
            while (
                grabResInfo.second.statusCode == -1000 &&
                checkSessionActive(uid, token, control) &&
                retryCount < 2
            ) {
                // Example: -1000, -1000, -1000 gives three requests with two 500 ms waits, after
                // which the loop stops with -1000 still set.
                retryCount++
                delay(500L)
                // The session may end during the wait, so it is checked again before resending.
                if (!checkSessionActive(uid, token, control)) break
                requestStartedAt = SystemClock.elapsedRealtime()
                grabResInfo = repository.grabAcceptVideoChatResult(map, grabService)
            }

            val (res, resInfo) = grabResInfo
            // Once the session has ended, the tracker is cancelled whatever the status, and the
            // callback is skipped.
            if (!checkSessionActive(uid, token, control)) {
                GrabSessionTracker.cancel(grabSession)
                return@launch
            }

            val code = resInfo.statusCode
            // Success needs both status 200 and a non-null body. If finish throws, the tracker is
            // cancelled and the callback is suppressed.
            if (code == 200 && res != null) {
                try {
                    GrabSessionTracker.finish(
                        grabSession,
                        res,
                        requestStartedAt
                    )
                } catch (e: Exception) {
                    GrabSessionTracker.cancel(grabSession)
                    return@launch
                }
                callback.onCommonRes()
            } else if (code != -1000) {
                GrabSessionTracker.cancel(grabSession)
            }
        }
    }

    // True while the same user and token are logged in and the match event still belongs to the current IM connection
    private fun checkSessionActive(
        uid: String,
        userToken: String,
        control: RtcMatchEvent
    ): Boolean {
        // The device id must still equal the one verified on the current IM connection, so an
        // event from an earlier connection reads as inactive.
        return UserSession.currentUid() == uid &&
            UserSession.currentToken() == userToken &&
            control.isValid() &&
            SelfImConnectionManager.instance.getVerifiedDeviceId() == control.deviceId
    }
}
