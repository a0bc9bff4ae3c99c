/*
 * Suspends on ApiServiceHolder.service.signList and returns the resulting SignPopBean as is.
 */
package unnamed

import com.torletor.lib_http.bean.SignPopBean

suspend fun signList(): SignPopBean = ApiServiceHolder.service.signList()
