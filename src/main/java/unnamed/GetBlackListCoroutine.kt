/*
 * Passes the map to the service's getBlackList call and returns its BlackUserBean unchanged.
 */
package unnamed

import com.torletor.lib_http.bean.BlackUserBean

suspend fun getBlackList(map: Map<String, Any>): BlackUserBean {
    return ApiClient.apiService().getBlackList(map)
}
