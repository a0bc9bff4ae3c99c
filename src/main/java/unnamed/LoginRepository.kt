/*
 * Wraps the login, binding, profile-completion, SMS and password-reset endpoints of the service
 * that ApiServiceHolder.get() returns. Each method except smsDeliveryStatus forwards its params
 * map unchanged, and wraps the call in one of two ApiRepository helpers. apiCall yields a nullable
 * bean. apiCallHasCode, given an array holding 400, yields an ApiResult that carries either the
 * bean or an ErrorMsg. smsDeliveryStatus skips both helpers and handles failure with its own
 * try/catch.
 */
package unnamed

import com.torletor.lib_http.bean.ResRandomBean
import com.torletor.lib_http.bean.SmsDeliveryStatusBean
import com.torletor.lib_http.bean.SmsSendResBean
import com.torletor.lib_http.bean.UserLoginResBean
import com.torletor.lib_http.bean.WxCheckRegisterBean
import java.util.concurrent.CancellationException

/*
 * 登录注册/换绑/重置密码
 */
internal class LoginRepository : ApiRepository() {

    suspend fun checkWxRegister(params: Map<String, Any?>): WxCheckRegisterBean? {
        return apiCall { ApiServiceHolder.get().checkWxRegister(params) }
    }

    suspend fun dataReportActivation(): Any? {
        return apiCall { ApiServiceHolder.get().dataReportActivation() }
    }

    suspend fun huaweiCursor(params: Map<String, Any?>): Any? {
        return apiCall { ApiServiceHolder.get().huaweiCursor(params) }
    }

    suspend fun sendMsg(params: Map<String, Any?>): SmsSendResBean? {
        return apiCall { ApiServiceHolder.get().sendMsg(params) }
    }

    /**
     * Hits the same endpoint as sendMsg, but returns an ApiResult, so the caller receives the
     * ErrorMsg side instead of only a null.
     */
    suspend fun sendMsgWithCode(params: Map<String, Any?>): ApiResult<SmsSendResBean?, ErrorMsg> {
        return apiCallHasCode(intArrayOf(400)) { ApiServiceHolder.get().sendMsg(params) }
    }

    /**
     * 拉取短信最终送达状态。
     *
     * 请求失败时返回 null；协程取消照常抛出。
     */
    suspend fun smsDeliveryStatus(statusToken: String): SmsDeliveryStatusBean? {
        return try {
            // The token is sent as the only entry of a new map under the key "statusToken".
            ApiServiceHolder.get().smsDeliveryStatus(mapOf("statusToken" to statusToken))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    suspend fun userBind(params: Map<String, Any?>): UserLoginResBean? {
        return apiCall { ApiServiceHolder.get().userBind(params) }
    }

    /**
     * Same endpoint as userBind; the choice between the two methods decides whether error details
     * reach the caller.
     */
    suspend fun userBindWithCode(params: Map<String, Any?>): ApiResult<UserLoginResBean?, ErrorMsg> {
        return apiCallHasCode(intArrayOf(400)) { ApiServiceHolder.get().userBind(params) }
    }

    suspend fun userCompleteInfo(params: Map<String, Any?>): ApiResult<UserLoginResBean?, ErrorMsg> {
        return apiCallHasCode(intArrayOf(400)) { ApiServiceHolder.get().userCompleteInfo(params) }
    }

    suspend fun userLogin(params: Map<String, Any?>): ApiResult<UserLoginResBean?, ErrorMsg> {
        return apiCallHasCode(intArrayOf(400)) { ApiServiceHolder.get().userLogin(params) }
    }

    suspend fun userRandomAvatar(params: Map<String, Any?>): ResRandomBean? {
        return apiCall { ApiServiceHolder.get().userRandomAvatar(params) }
    }

    suspend fun userRandomName(params: Map<String, Any?>): ResRandomBean? {
        return apiCall { ApiServiceHolder.get().userRandomName(params) }
    }

    suspend fun userResetPwd(params: Map<String, Any?>): Any? {
        return apiCall { ApiServiceHolder.get().userResetPwd(params) }
    }

}
