/*
 * Passes the map unchanged to the service's gmUserSearch and returns the user-info bean.
 */
package unnamed

import com.torletor.lib_http.bean.GMUserInfoBean

suspend fun GmUserSearchCall(map: Map<String, Any>): GMUserInfoBean {
    val api = ApiServiceHolder.getService()
    return api.gmUserSearch(map)
}
