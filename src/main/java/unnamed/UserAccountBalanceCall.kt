/*
 * Suspending wrapper that calls the holder's userAccountBalance with no arguments and returns the
 * balance bean.
 */
package unnamed

import com.torletor.lib_http.bean.AccountBalanceBean

suspend fun userAccountBalance(): AccountBalanceBean{
    return ApiServiceHolder.getApiHolder().userAccountBalance()
}
