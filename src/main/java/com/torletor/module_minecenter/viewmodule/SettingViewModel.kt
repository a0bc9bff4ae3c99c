/*
 * Turns settings-screen actions into repository calls. Each method launches a coroutine, awaits
 * one or two repository calls and reports back through a callback, and most of them first build a
 * small parameter map. Most setters post their result to the main thread with
 * ThreadExecutors.postOnMainThread. Several getters call their CommonResCallback straight from the
 * coroutine and stay silent when the repository returns null. Success is judged either by a
 * non-null return value or by a pair whose second element carries statusCode and description, with
 * 200 meaning success.
 */
package com.torletor.module_minecenter.viewmodule

import androidx.collection.arrayMapOf
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.showLongToast
import com.torletor.lib_common.commonui.utils.CommonDefCallback
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.AppInfoBean
import com.torletor.lib_http.bean.BindInfoBean
import com.torletor.lib_http.bean.GMUserInfoBean
import com.torletor.lib_http.bean.ResRealStatusBean
import com.torletor.lib_http.bean.RtcMyPriceBean
import com.torletor.lib_http.bean.RtcMyPriceListBean
import com.torletor.lib_http.bean.SettingWealthCharmStatusBean
import com.torletor.lib_http.bean.UserLoginResBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.LevelHelper
import unnamed.ThreadExecutors
import unnamed.UserCenterRepository
import unnamed.UserSession

class SettingViewModel  : BaseViewModel() {

    /**
     * This single repository instance is the only state the methods share, and calls started by
     * different methods may overlap because each one launches its own coroutine.
     */
    private val repository = UserCenterRepository()
    /**
     * Success is decided only by statusCode 200 on the status object in the second element of the
     * pair. On failure a toast shows the server description, or a fixed fallback message when that
     * is null or empty, and then onFailure runs; callback is not called in that case.
     */
    fun userHideOnline(
        hide: Int,
        onFailure: (() -> Unit)? = null,
        callback: CommonDefCallback
    ) {
        getScope().launch {
            val map = HashMap<String, Any?>()
            map["hide"] = hide
            val result = repository.queryOrderStatus(map)
            val errMsg = result.second
            ThreadExecutors.postOnMainThread {
                if (errMsg.statusCode == 200) {
                    callback.onCommonRes()
                } else {
                    showLongToast(if (errMsg.description.isNullOrEmpty()) "设置失败，请稍后重试" else errMsg.description)
                    onFailure?.invoke()
                }
            }
        }
    }


    fun userHideVideo( hide: Int, onResult: ((Boolean) -> Unit)? = null){
        getScope().launch {
            val map = HashMap<String, Any>()
            map["hide"] = hide
            // Success means the repository returned non-null; the returned value itself is
            // discarded.
            val success = repository.removeAlbumPhoto(map) != null
            ThreadExecutors.postOnMainThread { onResult?.invoke(success) }
        }
    }


    fun userHideWealth(hide: Int, onResult: ((Boolean) -> Unit)? = null){
        getScope().launch {
            val map = HashMap<String, Any>()
            map["hide"] = hide
            val success = repository.updateWealthCharmSetting(map) != null
            ThreadExecutors.postOnMainThread { onResult?.invoke(success) }
        }
    }


    fun checkVersion( callback: CommonResCallback<AppInfoBean>){
        getScope().launch{
            // Not posted through ThreadExecutors, so the callback runs on whatever thread getScope()
            // uses. A null result means the callback is never called.
            repository.getAppInfo()?.let {
                callback.onCommonCb(it)
            }
        }
    }

    /**
     * The server description is passed along even on success, so the callback may receive true
     * together with a message.
     */
    fun friendPriceSet( price: Int, callback: (Boolean, String?) -> Unit){
        getScope().launch{
            val map = hashMapOf<String, Any>("price" to price)
            val result = repository.removeFriend(map)
            // Success comes from the first element of the pair, not from statusCode as in
            // userHideOnline.
            val success = result.first != null
            val msg = result.second.description
            ThreadExecutors.postOnMainThread { callback(success, msg) }
        }
    }


    fun getBindInfo(callback: CommonResCallback<BindInfoBean>){
        getScope().launch{
            repository.getBindInfo()?.let {
                callback.onCommonCb(it)
            }
        }
    }


    /**
     * The success callback runs directly on the coroutine's thread, while onFailed is posted to
     * the main thread, so callers must cope with both threads.
     */
    fun getWealthAndCharm(onFailed:(()->Unit)?=null,callback: CommonResCallback<SettingWealthCharmStatusBean>){
        getScope().launch{
            val data = repository.getWealthCharmStatus()
            if(data!=null){
                callback.onCommonCb(data)
            }else{
                ThreadExecutors.postOnMainThread {
                    onFailed?.invoke()
                }
            }

        }
    }



    /**
     * The two updates run one after the other with the same map, and the second is sent even if
     * the first fails. For example, if the first returns non-null and the second returns null,
     * onResult gets false while the first change stays applied.
     */
    fun userHideWealthAndCharm(hide: Int, onResult: (Boolean) -> Unit){
        getScope().launch {
            val map = HashMap<String, Any>()
            map["hide"] = hide
            val hideWealth = repository.updateWealthCharmSetting(map) != null
            val hideWealthData = repository.updateSettingParams(map) != null
            val success = hideWealth && hideWealthData
            ThreadExecutors.postOnMainThread { onResult(success) }
        }
    }

    fun gmUserSearch( uNumber: String, callback: CommonResCallback<GMUserInfoBean>) {
        getScope().launch{
            val map = HashMap<String, Any?>()
            map["value"] = uNumber
            repository.getGmUserInfo(map)?.let {
                callback.onCommonCb(
                    it
                )
            }
        }
    }

    /**
     * Runs on a fresh IO scope, so its lifetime does not depend on getScope(). runCatching
     * swallows any exception, and nothing reports the outcome. The default token is read when the
     * call is made.
     */
    fun userLoginOut(token: String = UserSession.getToken()) {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            runCatching {
                repository.fetchByIdentifier(token)
            }
        }
    }


fun hideAccost(hide: Int, onResult: ((Boolean) -> Unit)? = null) {
    getScope().launch {
        val map = HashMap<String, Any>()
        map["hide"] = hide
        val success = repository.updateProfile(map) != null
        ThreadExecutors.postOnMainThread { onResult?.invoke(success) }
    }
}

    fun userRealStatusV2(callback: CommonResCallback<ResRealStatusBean>){
        getScope().launch{
            repository.getRealNameStatus()?.let {
                callback.onCommonCb(it)
            }

        }
    }




    /**
     * A blank user id skips the network entirely and calls back with 0 synchronously on the
     * caller's thread.
     */
    fun loadCharmLevelNumber( callback: (Int) -> Unit) {
        val uid = UserSession.getUserId()
        if (uid.isBlank()) {
            callback(0)
            return
        }
        getScope().launch {
            val map = HashMap<String, Any>()
            map["id"] = uid
            val data = repository.getUserMainInfo(map)
            // realCharm wins whenever it is positive. With realCharm 0 and charm 350, displayCharm
            // is 350. With realCharm 120 it is 120. With null data it is 0, which is still passed
            // to LevelHelper.
            val displayCharm = data?.run { if (realCharm > 0) realCharm else charm } ?: 0L
            val level = LevelHelper.INSTANCE.getLevel(displayCharm)
            ThreadExecutors.postOnMainThread { callback(level) }
        }
    }

    /**
     * Only statusCode 200 counts as success, and success reports an empty string rather than null
     * as its message.
     */
    fun realNameReverifyPay(callback: (Boolean, String?) -> Unit){
        getScope().launch{
            val result = repository.getNotifyStatus()
            val errMsg = result.second
            ThreadExecutors.postOnMainThread {
                if (errMsg.statusCode == 200) {
                    callback(true, "")
                } else {
                    callback(false, errMsg.description)
                }
            }
        }
    }

    fun videoChatMyPrice( callback: CommonResCallback<RtcMyPriceBean>) {
        getScope().launch{
            repository.getRtcMyPrice()?.let { msg ->
                callback.onCommonCb(msg)
            }
        }
    }

    fun userContactPrivacy( level: Int, callback: (Boolean, String?) -> Unit){
        getScope().launch{
            val map = HashMap<String, Any?>()
            map["level"] = level
            val result = repository.submitWithCodeCheck(map)
            val errMsg = result.second
            ThreadExecutors.postOnMainThread {
                if (errMsg.statusCode == 200) {
                    callback(true, "")
                } else {
                    // A blank description, including one that is only whitespace, is replaced by
                    // the fixed fallback message.
                    callback(false, errMsg.description.ifBlank { "设置失败，请稍后重试" })
                }
            }
        }
    }

/**
 * The callback fires only on a non-null result and runs on the coroutine's thread; callType is
 * forwarded unchanged.
 */
fun videoChatPriceList( callType: Int, callback: CommonResCallback<RtcMyPriceListBean>){
    getScope().launch{
        val map = HashMap<String, Any?>()
        map["callType"] = callType
        repository.getRtcMyPriceList(map)?.let { callback.onCommonCb(it) }
    }
}


fun userHideAudio(
    hide: Int,
        onResult: ((Boolean) -> Unit)? = null
) {
    getScope().launch {
        val map = HashMap<String, Any>()
        map["hide"] = hide
        val success = repository.updateMyAudioIsHide(
                map
        ) != null
        ThreadExecutors.postOnMainThread { onResult?.invoke(success) }
    }
}


/**
 * callback runs only when the repository returns non-null. There is no failure branch, so callers
 * get no signal when the update fails.
 */
fun videoChatPriceSet(price: Int, callType: Int, callback: CommonDefCallback){
    getScope().launch{
        val paras = HashMap<String, Any>()
        paras["price"] = price
        paras["callType"] = callType
         repository.updateNotifyEnable(paras)?.let { callback.onCommonRes() }
    }
}


/**
 * Both the WeChat code and the user id go into one ArrayMap. The login result is delivered on the
 * coroutine's thread, and only when it is non-null.
 */
fun wxBind( userId:String,wxCode:String, callback: CommonResCallback<UserLoginResBean>){
    getScope().launch{
        val paras = arrayMapOf<String,Any>()
        paras["wxCode"] =  wxCode
        paras["id"] =  userId
        repository.loginUser(paras)?.let {
            callback.onCommonCb(it)
        }
    }
}

fun userHideCharm(hide: Int, onResult: ((Boolean) -> Unit)? = null){
        getScope().launch{
            val map = HashMap<String, Any>()
            map["hide"] = hide
            val success = repository.updateSettingParams(map) != null
            ThreadExecutors.postOnMainThread { onResult?.invoke(success) }
        }
    }


    fun userHideLocation(
        hide: Int,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        getScope().launch {
            val map = HashMap<String, Any>()
            map["hide"] = hide
            // Same rule as the other hide setters: a non-null repository result is reported as
            // true on the main thread.
            val success = repository.submitPaymentStatus(map) != null
            ThreadExecutors.postOnMainThread { onResult?.invoke(success) }
        }
    }



}
