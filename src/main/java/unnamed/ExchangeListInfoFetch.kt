/*
 * Loads the UserExchangeBean from ApiClient.apiService() with no error handling of its own.
 */
package unnamed

import com.torletor.lib_http.bean.UserExchangeBean

suspend fun exchangeListInfoFetch(): UserExchangeBean =
    ApiClient.apiService().exchangeListInfo()
