/*
 * Takes no arguments and returns the UserCancelApplyBean from the service's userCancelInfo call.
 */
package unnamed

import com.torletor.lib_http.bean.UserCancelApplyBean

suspend fun UserCancelInfoCall(): UserCancelApplyBean {
    val api = ApiServiceHolder.getService()
    return api.userCancelInfo()
}
