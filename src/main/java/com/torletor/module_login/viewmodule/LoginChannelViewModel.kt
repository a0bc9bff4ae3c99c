/*
 * A view model that runs login, binding, activation and ad-cursor requests through a
 * LoginRepository in coroutines launched on scope, each method building a parameter map for one
 * repository call. Results reach the UI in two ways. checkWxRegister and loginAppWx post to
 * LiveData fields, while the mr, one-key, phone and WeChat bind paths invoke a caller-supplied
 * callback on the main dispatcher. Every login or bind method calls showLoading first and
 * closeLoading in a finally block, so the indicator closes even on an early return, exception or
 * cancellation. Failures are read from the statusCode and description of the returned error
 * object.
 */
package com.torletor.module_login.viewmodule

import androidx.collection.arrayMapOf
import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonbase.utils.SingleLiveEvent
import com.torletor.lib_common.commonui.utils.CommonDefCallback
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.UserLoginResBean
import com.torletor.lib_http.bean.WxCheckRegisterBean
import com.torletor.module_login.constant.LoginConstant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.LoginRepository

class LoginChannelViewModel : BaseViewModel() {

    private val repository: LoginRepository = LoginRepository()

    val wxRegisterBean: MutableLiveData<WxCheckRegisterBean> = MutableLiveData()

    val userLoginRes: MutableLiveData<UserLoginResBean> = MutableLiveData()

    /**
     * Receives loginAppWx error messages that match the account-conflict keywords, kept apart from
     * the toast path so the screen can react to them itself.
     */
    val loginBizBlockMsg = SingleLiveEvent<String>()

    /**
     * 判断微信号是否注册
     * */
    fun checkWxRegister(wxCode: String) {
        scope.launch {
            val params = HashMap<String, String>()
            params["wxCode"] = wxCode
            val result: WxCheckRegisterBean? = repository.checkWxRegister(params)
            // A null result posts nothing, so observers keep whatever value they last saw and get
            // no failure signal.
            result?.let {
                wxRegisterBean.postValue(it)
            }
        }
    }

    /**
     * APP激活上报
     * */
    fun dataReportActivation() {
        scope.launch {
            repository.dataReportActivation()
        }
    }

    /**
     * 华为投放录入游标
     * */
    fun huaweiCursor(taskId:String,
                     subTaskId:String,
                     rtaId:String,
                     callback:String,
                     channel:String,
                     finishTime:String,resCallback:CommonDefCallback) {
        scope.launch {
            // Keys are sent exactly as written, so their mixed casing must stay as it is.
            val params = arrayMapOf(
                "taskid" to taskId,
                "subTaskId" to subTaskId,
                "RTAID" to rtaId,
                "callback" to callback,
                "channel" to channel,
                "finishTime" to finishTime

                )
            val res = repository.huaweiCursor(params)
            // A null response skips the callback entirely, so the caller is never told that the
            // report failed.
            res?.let {
                withContext(Dispatchers.Main.immediate){
                    resCallback.onCommonRes()
                }

            }
        }
    }

    fun loginAppWx(wxCode: String) {
        scope.launch {
            showLoading()
            try {
                val params = arrayMapOf(
                    "signType" to LoginConstant.LoginEnumType.WX,
                    "wxCode" to wxCode,
                )
                // res is only used when statusCode is 200; any other status falls through to the
                // message handling below.
                val (res, error) = repository.userLogin(params)
                if (error.statusCode == 200) {
                    userLoginRes.postValue(res)
                } else {
                    // return@launch leaves the coroutine with no message, but the finally block
                    // still runs closeLoading.
                    if (error.statusCode == 304) return@launch
                    if (error.description.isNotEmpty()) {
                        val msg = error.description
                        // A description containing any of these substrings goes to
                        // loginBizBlockMsg, any other non-empty description becomes a toast, and
                        // an empty description shows nothing.
                        if (msg.contains("手机号") || msg.contains("已注册") || msg.contains("请使用") || msg.contains("直接登录")) {
                            loginBizBlockMsg.postValue(msg)
                        } else {
                            // The toast is shown on the main dispatcher because this coroutine may
                            // be running on another thread.
                            withContext(Dispatchers.Main.immediate) {
                                error.description.showToast()
                            }
                        }
                    }
                }
            } finally {
                closeLoading()
            }
        }
    }

    /**
     * mr 登录，结果通过 callback 回调
     * */
    fun mrLogin(type:LoginConstant.LoginEnumType, zuid:String, mToken:String, digest:String, callback: CommonResCallback<UserLoginResBean>) {
        scope.launch {
            showLoading()
            try {
                val params = arrayMapOf(
                    "appId" to "YOUR_APP_ID",
                    "signType" to type,
                    "zuid" to zuid,
                    "mToken" to mToken,
                    "digest" to digest
                )
                val (res, error) = repository.userLogin(params)

                // Both branches call the callback exactly once on the main dispatcher, passing
                // null on any failure.
                withContext(Dispatchers.Main.immediate) {
                    if (error.statusCode == 200) {
                        callback.onCommonCb(res)
                    } else {
                        // For example, status 500 with description "x" shows the toast and then
                        // calls back with null, while status 304 skips the toast but still calls
                        // back with null.
                        if (error.statusCode != 304 && error.description.isNotEmpty()) {
                            error.description.showToast()
                        }
                        callback.onCommonCb(null)
                    }
                }
            } finally {
                closeLoading()
            }
        }

    }

    /**
     * 一键登录
     * */
    fun oneKeyLogin(type:LoginConstant.LoginEnumType, extToken: String, carrier: String,
                    onError: ((Int, String) -> Unit)? = null,
                    callback: CommonResCallback<UserLoginResBean>) {
        scope.launch {
            showLoading()
            try {
                val params = arrayMapOf(
                    "signType" to type,
                    "carrier" to carrier,
                    "token" to extToken,
                )
                val (res, error) = repository.userLogin(params)
                withContext(Dispatchers.Main.immediate) {
                    if (error.statusCode == 200) {
                        callback.onCommonCb(res)
                    } else {
                        // Unlike mrLogin, no toast is shown here. onError receives the raw code
                        // and description, which may be empty, and this includes status 304.
                        onError?.invoke(error.statusCode, error.description)
                        callback.onCommonCb(null)
                    }
                }
            } finally {
                closeLoading()
            }
        }
    }
    fun phoneBind(type: LoginConstant.LoginEnumType, userId: Long, extToken: String, carrier: String,
                  onError: ((String) -> Unit)? = null,
                  callback: CommonResCallback<UserLoginResBean>) {
        scope.launch {
            showLoading()
            try {
                val params = arrayMapOf(
                    "signType" to type,
                    "id" to userId,
                    "carrier" to carrier,
                    "token" to extToken,
                )
                val (res, error) = repository.userBindWithCode(params)
                // For example, a null res with a blank description yields the fallback text. A
                // non-null res gives an empty string that is never used.
                val errorMessage = if (res == null) {
                    error.description.takeIf { it.isNotBlank() } ?: "本机号码绑定未完成，请使用验证码绑定"
                } else {
                    ""
                }
                withContext(Dispatchers.Main.immediate) {
                    // Failure is judged by res being null rather than by statusCode, and onError
                    // is skipped for 304. The callback always receives res, which is null when the
                    // bind fails.
                    if (res == null && error.statusCode != 304) onError?.invoke(errorMessage)
                    callback.onCommonCb(res)
                }
            } finally {
                closeLoading()
            }
        }
    }

    /**
     * 微信已登录情况下绑定
     * */
    fun wxBind(userId:Long, wxCode: String, callback: CommonResCallback<UserLoginResBean>) {
        scope.launch {
            showLoading()
            try {
                val params = arrayMapOf(
                    "id" to userId,
                    "wxCode" to wxCode,
                )
                // userBind returns only the result with no error object, so a failed bind reaches
                // the callback as whatever the repository returns, possibly null, with no message
                // shown.
                val res = repository.userBind(params)
                withContext(Dispatchers.Main.immediate) {
                    callback.onCommonCb(res)
                }
            } finally {
                closeLoading()
            }
        }
    }
}
