/*
 * Suspends while passing the map to friendPaidAdd on ApiClient.getApi(), yielding a nullable
 * FriendPaidAddBean.
 */
package unnamed

import com.torletor.lib_http.bean.FriendPaidAddBean

suspend fun friendPaidAdd(map: Map<String, Any>): FriendPaidAddBean? {
    return ApiClient.getApi().friendPaidAdd(map)
}
