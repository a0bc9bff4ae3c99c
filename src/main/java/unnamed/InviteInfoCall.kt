/*
 * Suspending wrapper that calls the holder's inviteInfo with no arguments and returns the
 * InviteInfoBean.
 */
package unnamed

import com.torletor.lib_http.bean.InviteInfoBean

suspend fun inviteInfo(): InviteInfoBean{
    return ApiServiceHolder.getApiHolder().inviteInfo()
}
