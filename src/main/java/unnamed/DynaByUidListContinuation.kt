/*
 * Suspends while forwarding the map to dynaByUidList on ApiClient.getApi(), yielding a nullable
 * DynaListBean.
 */
package unnamed

import com.torletor.lib_http.bean.DynaListBean

suspend fun dynaByUidList(map: Map<String, Any>): DynaListBean? {
    return ApiClient.getApi().dynaByUidList(map)
}
