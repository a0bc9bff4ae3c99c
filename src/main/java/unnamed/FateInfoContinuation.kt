/*
 * Suspends while passing the map to fateInfo on ApiClient.getApi(), yielding a nullable
 * FateInfoBean.
 */
package unnamed

import com.torletor.lib_http.bean.FateInfoBean

suspend fun fateInfo(map: Map<String, Any>): FateInfoBean? {
    return ApiClient.getApi().fateInfo(map)
}
