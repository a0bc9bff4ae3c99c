/*
 * Passes the map to the service's realPersonTencentVerify call and returns the response bean as
 * given.
 */
package unnamed

import com.torletor.lib_http.bean.RealPersonTencentVerifyResBean

suspend fun realPersonTencentVerify(map: Map<String, Any>): RealPersonTencentVerifyResBean {
    return ApiClient.apiService().realPersonTencentVerify(map)
}
