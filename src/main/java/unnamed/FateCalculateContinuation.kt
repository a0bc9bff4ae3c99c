/*
 * Suspends while handing the map to fateCalculate on ApiClient.getApi(), yielding a nullable
 * FateCalculationBean.
 */
package unnamed

import com.torletor.lib_http.bean.FateCalculationBean

suspend fun fateCalculate(map: Map<String, Any>): FateCalculationBean? {
    return ApiClient.getApi().fateCalculate(map)
}
