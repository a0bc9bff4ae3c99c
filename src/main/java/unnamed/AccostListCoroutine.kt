/*
 * Suspends on ApiServiceHolder.service.accostList and returns its AccostListBean unchanged.
 */
package unnamed

import com.torletor.lib_http.bean.AccostListBean

suspend fun getAccostList(): AccostListBean = ApiServiceHolder.service.accostList()
