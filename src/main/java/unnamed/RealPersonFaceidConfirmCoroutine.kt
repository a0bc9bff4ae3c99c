/*
 * Passes the map to the service's realPersonFaceidConfirm call and returns the response bean as
 * given.
 */
package unnamed

import com.torletor.lib_http.bean.RealPersonFaceidConfirmResBean

suspend fun realPersonFaceidConfirm(map: Map<String, Any>): RealPersonFaceidConfirmResBean {
    return ApiClient.apiService().realPersonFaceidConfirm(map)
}
