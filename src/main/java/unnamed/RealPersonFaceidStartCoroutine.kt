/*
 * Passes the map to the service's realPersonFaceidStart call and returns the response bean as
 * given.
 */
package unnamed

import com.torletor.lib_http.bean.RealPersonFaceidStartResBean

suspend fun realPersonFaceidStart(map: Map<String, Any>): RealPersonFaceidStartResBean {
    return ApiClient.apiService().realPersonFaceidStart(map)
}
