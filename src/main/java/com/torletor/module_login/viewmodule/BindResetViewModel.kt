/*
 * Runs account binding, password reset and SMS code sending in scope coroutines, passing results
 * out through LiveData. A successful send starts delivery polling with the returned token. A newer
 * send cancels both the earlier send and its poll.
 */
package com.torletor.module_login.viewmodule

import androidx.collection.arrayMapOf
import androidx.lifecycle.MutableLiveData
import com.torletor.lib_common.commonbase.baseview.BaseViewModel
import com.torletor.lib_common.commonbase.utils.SingleLiveEvent
import com.torletor.lib_http.bean.UserLoginResBean
import com.torletor.module_login.constant.LoginConstant
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import unnamed.Navigator
import unnamed.LoginRepository

class BindResetViewModel : BaseViewModel() {

    private val repository = LoginRepository()
    private val smsDeliveryPendingMessage = "验证码可能需要较长时间，请耐心等待；也可以使用微信登录"
    private var smsStatusPollJob: Job? = null
    private var smsSendJob: Job? = null

    val bingUserInfo = MutableLiveData<UserLoginResBean>()
    val smsSendResult = MutableLiveData<SmsSendResult>()
    /**
     * Carries hard delivery failures and the still-pending hint as one-off messages.
     */
    val smsDeliveryFailure = SingleLiveEvent<String>()

    //账号绑定
    fun userBind(userId: Long, phoneNum: String, codeNum: String) {
        // Loading is closed in finally, so it closes even if the request throws or is cancelled.
        scope.launch {
            showLoading()
            try {
                val params = arrayMapOf(
                    "id" to userId,
                    "mobile" to phoneNum,
                    "code" to codeNum
                )
                repository.userBind(params)?.let {
                    bingUserInfo.postValue(it)
                }
            } finally {
                closeLoading()
            }
        }
    }

    //重置密码
    fun userResetPwd(phoneNum: String, codeNum: String, pwd: String) {
        scope.launch {
            showLoading()
            try {
                val params = arrayMapOf(
                    "mobile" to phoneNum,
                    "code" to codeNum,
                    "password" to pwd,
                    "smsType" to LoginConstant.SmsEnumType.PWD
                )
                val result = repository.userResetPwd(params)
                // Any non-null result counts as success and opens the login channel.
                if (result != null) {
                    // 密码修改成功
                    Navigator.openLoginChannel()
                }
            } finally {
                closeLoading()
            }
        }
    }

    fun bindResetSendMsg(phoneNum: String, smsType: LoginConstant.SmsEnumType) {
        // Stops the previous send and poll so an earlier token cannot post a failure after a new send.
        smsSendJob?.cancel()
        smsStatusPollJob?.cancel()
        smsSendJob = scope.launch {
            val params = arrayMapOf(
                "phone" to phoneNum,
                "smsType" to smsType
            )

            val (smsSendRes, errorMsg) = repository.sendMsgWithCode(params)
            // This throws if the job was cancelled during the request, so a superseded send posts
            // nothing and starts no poll.
            ensureActive()

            // Only statusCode 200 counts as sent. Otherwise a blank description falls back to a
            // default message.
            if (errorMsg.statusCode == 200) {
                smsSendResult.postValue(SmsSendResult(true))
                // A null response or token gives an empty string, which starts no poll.
                pollSmsDeliveryStatus(smsSendRes?.statusToken.orEmpty())
            } else {
                smsSendResult.postValue(
                    SmsSendResult(false, errorMsg.description.takeIf { it.isNotBlank() } ?: "验证码发送失败，请稍后重试")
                )
            }
        }
    }

    fun pollSmsDeliveryStatus(statusToken: String) {
        // A blank token leaves any running poll untouched.
        if (statusToken.isBlank()) return
        smsStatusPollJob?.cancel()
        smsStatusPollJob = scope.launch {
            // The loop checks at most 12 times, 5 seconds apart, so about 60 seconds before the
            // pending hint is posted.
            repeat(12) {
                delay(5000L)
                val result = repository.smsDeliveryStatus(statusToken)
                // Statuses 1 and 3 stop silently, and 2 posts the server message or a default. Any
                // other value or a null result keeps polling.
                when (result?.status) {
                    1 -> return@launch
                    2 -> {
                        smsDeliveryFailure.postValue(
                            result.message.takeIf { it.isNotBlank() }
                                ?: "验证码短信未能送达，请检查手机号和手机状态后重试"
                        )
                        return@launch
                    }
                    3 -> return@launch
                }
            }
            // 短信尚未送达，只提示等待
            smsDeliveryFailure.postValue(smsDeliveryPendingMessage)
        }
    }

    override fun onCleared() {
        smsStatusPollJob?.cancel()
        super.onCleared()
    }

    /**
     * message defaults to empty, which is what success results carry.
     */
    data class SmsSendResult(
        val isSuccess: Boolean,
        val message: String = ""
    )

}
