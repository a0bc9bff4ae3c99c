/*
 * Drives phone-number sign-in: it sends an SMS code, watches delivery, logs in or registers
 * through the repository, and binds an account through wxBind. Each action launches a coroutine
 * from getScope and reports back through LiveData fields, one-shot events, a main-thread toast or
 * a caller's callback. The send and poll jobs live in fields so a new send cancels the previous
 * one's work. Polling starts only after a send returns 200 with a non-blank status token.
 */
package com.torletor.module_login.viewmodule

import androidx.collection.arrayMapOf
import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.SingleLiveEvent
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.GApplication
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_http.bean.UserLoginResBean
import com.torletor.module_login.constant.LoginConstant
import com.tencent.qcloud.tuicore.CusSpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.LoginRepository

class LoginRegisterViewModule : BaseViewModel() {
    private val repository = LoginRepository()
    /**
     * Holds the delivery-status polling coroutine; it is replaced on each new poll and cancelled
     * on resend and in onCleared.
     */
    private var smsStatusPollJob: Job? = null
    /**
     * Holds the latest send coroutine so loginSendMsg can cancel a send still in flight.
     */
    private var smsSendJob: Job? = null
    /**
     * Posted through smsDeliveryFailure when every poll round ends without a final status.
     */
    private val smsDeliveryPendingMessage = "验证码可能需要较长时间，请耐心等待；也可以使用微信登录"
    val userLoginRes = MutableLiveData<UserLoginResBean>()
    val userRegisterRes = MutableLiveData<UserLoginResBean>()
    /**
     * Posted once per completed send: true with empty text on 200, otherwise false with the server
     * description or a fallback text.
     */
    val smsSendResult = MutableLiveData<SmsSendResult>()
    val smsDeliveryFailure = SingleLiveEvent<String>()
    /** 手机号登录/注册接口返回的业务提示（如：请使用微信登录、已注册） */
    val loginBizBlockMsg = SingleLiveEvent<String>()

    fun loginSendMsg(phoneNum: String){
        // Cancels any send and poll left from an earlier send so an older token cannot post a
        // result after a resend.
        smsSendJob?.cancel()
        smsStatusPollJob?.cancel()
        smsSendJob = getScope().launch {
            val hashMap = arrayMapOf<String, Any>(
                "phone" to phoneNum,
                "smsType" to LoginConstant.SmsEnumType.VER_CODE
            )
            val pair = repository.sendMsgWithCode(hashMap)
            // If a resend cancelled this job during the request, it stops here, so the stale
            // response posts nothing and starts no poll.
            ensureActive()
            val bean = pair.data
            val result = pair.error
            if (result.statusCode == 200) {
                smsSendResult.postValue(SmsSendResult(true))
                // A missing token becomes an empty string, which pollSmsDeliveryStatus ignores as
                // blank, so success is still reported but nothing is polled.
                pollSmsDeliveryStatus(bean?.statusToken ?: "")
            } else {
                smsSendResult.postValue(
                    SmsSendResult(
                        false,
                        result.description.ifBlank { "验证码发送失败，请稍后重试" }
                    )
                )
            }
        }
    }

    /** 每 5 秒查询一次短信送达状态，最多 12 次 */
    private fun pollSmsDeliveryStatus(statusToken: String) {
        if (statusToken.isBlank()) {
            return
        }
        // Cancels an earlier poll so only one token is watched at a time.
        smsStatusPollJob?.cancel()
        smsStatusPollJob = getScope().launch {
            // The delay comes before each query, so the first query runs at 5 s and the twelfth at
            // about 60 s after the send.
            repeat(12) {
                delay(5000)
                val result = repository.smsDeliveryStatus(statusToken)
                // Statuses 1 and 3 end polling silently, and 2 posts the server message or a
                // fallback and ends; a null result or any other status waits for the next round.
                when (result?.status) {
                    1 -> return@launch
                    2 -> {
                        smsDeliveryFailure.postValue(
                            result.message.ifBlank { "验证码短信未能送达，请检查手机号和手机状态后重试" }
                        )
                        return@launch
                    }
                    3 -> return@launch
                }
            }
            // Reached only when none of the 12 results was 1, 2 or 3, including when every query
            // returned null.
            smsDeliveryFailure.postValue(smsDeliveryPendingMessage)
        }
    }

    override fun onCleared() {
        // Stops polling so no delivery message is posted after the ViewModel is cleared.
        smsStatusPollJob?.cancel()
        super.onCleared()
    }

    /**
     * 手机号登录：验证码 / 密码登录
     */
    fun phoneLogin(type: LoginConstant.LoginEnumType, phoneNum: String, codeNum: String) {
        getScope().launch {
            showLoading()
            try {
                val hashMap = arrayMapOf<String, Any>(
                    "signType" to type,
                    "mobile" to phoneNum
                )
                // VER_CODE sends codeNum as "code" and PWD sends it as "password"; any other type
                // sends only signType and mobile.
                when (type) {
                    LoginConstant.LoginEnumType.VER_CODE -> {
                        hashMap["code"] = codeNum
                    }

                    LoginConstant.LoginEnumType.PWD -> {
                        hashMap["password"] = codeNum
                    }

                    else -> {}
                }
                val (bean, result) = repository.userLogin(hashMap)
                // On 200, sex and avatar are saved before userLoginRes is posted, so observers
                // already see them; a null bean skips the save but still posts null.
                if (result.statusCode == 200) {
                    bean?.let {
                        CusSpUtils.setSelfSex(GApplication.appContext, it.sex)
                        CusSpUtils.setAvatar(GApplication.appContext, it.avatar)
                    }
                    userLoginRes.postValue(bean)
                } else if (result.statusCode != 304) {
                    // Reached for every status except 200 and 304; an empty description shows
                    // nothing.
                    if (result.description.isNotEmpty()) {
                        when {
                            // A description containing any of these four phrases goes to
                            // loginBizBlockMsg instead of a toast, e.g. one containing 已注册.
                            result.description.contains("微信") ||
                                result.description.contains("已注册") ||
                                result.description.contains("请使用") ||
                                result.description.contains("直接登录") -> {
                                loginBizBlockMsg.postValue(result.description)
                            }

                            else -> {
                                // The toast runs on the main dispatcher, while the LiveData
                                // updates use postValue from the current thread.
                                withContext(Dispatchers.Main.immediate) {
                                    result.description.showToast()
                                }
                            }
                        }
                    }
                }
            } finally {
                // Runs on success, error or cancellation, so the loading state is always closed.
                closeLoading()
            }
        }
    }

    /**
     * 验证码注册
     */
    fun phoneRegister(
        phoneNum: String,
        codeNum: String,
        pwd: String,
        oldPwd: String,
        sex: Int,
    ) {
        getScope().launch {
            showLoading()
            try {
                // Registration uses the same userLogin call as phoneLogin, always with VER_CODE
                // and with both passwords and sex added.
                val hashMap = arrayMapOf<String, Any>(
                    "signType" to LoginConstant.LoginEnumType.VER_CODE,
                    "mobile" to phoneNum,
                    "code" to codeNum,
                    "password" to pwd,
                    "oldPassword" to oldPwd,
                    "sex" to sex
                )
                val (bean, result) = repository.userLogin(hashMap)
                if (result.statusCode == 200) {
                    bean?.let {
                        CusSpUtils.setSelfSex(GApplication.appContext, it.sex)
                        CusSpUtils.setAvatar(GApplication.appContext, it.avatar)
                    }
                    // Same result handling as phoneLogin, except success goes to userRegisterRes.
                    userRegisterRes.postValue(bean)
                } else if (result.statusCode != 304) {
                    if (result.description.isNotEmpty()) {
                        when {
                            result.description.contains("微信") ||
                                result.description.contains("已注册") ||
                                result.description.contains("请使用") ||
                                result.description.contains("直接登录") -> {
                                loginBizBlockMsg.postValue(result.description)
                            }

                            else -> {
                                withContext(Dispatchers.Main.immediate) {
                                    result.description.showToast()
                                }
                            }
                        }
                    }
                }
            } finally {
                closeLoading()
            }
        }
    }

    // 绑定微信
    fun wxBind(userId: Long, wxCode: String, callback: CommonResCallback<UserLoginResBean>) {
        getScope().launch {
            showLoading()
            try {
                val hashMap = arrayMapOf<String, Any>(
                    "id" to userId,
                    "wxCode" to wxCode
                )
                // The raw result is handed to the callback with no status check here.
                val bindRes = repository.userBind(hashMap)
                withContext(Dispatchers.Main.immediate) {
                    callback.onCommonCb(bindRes)
                }
            } finally {
                closeLoading()
            }
        }
    }

    /**
     * messageText defaults to empty, which is what a successful send carries.
     */
    data class SmsSendResult(val isSuccess: Boolean, val messageText: String = "")
}
