/*
 * Suspending wrapper that calls the holder's inviteFriend with no arguments and returns its bean.
 */
package unnamed

import com.torletor.lib_http.bean.InviteFriendResBean

suspend fun inviteFriend(): InviteFriendResBean {
    return ApiServiceHolder.getApiHolder().inviteFriend()
}
