/*
 * Suspending wrapper that passes the map to the holder's inviteList and returns the
 * InviteListBean.
 */
package unnamed

import com.torletor.lib_http.bean.InviteListBean

suspend fun inviteList(map: Map<String, Any>): InviteListBean {
    return ApiServiceHolder.getApiHolder().inviteList(map)
}
