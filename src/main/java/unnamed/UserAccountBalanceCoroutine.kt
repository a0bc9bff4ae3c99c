/*
 * Calls the service's userAccountBalance with no parameters and returns its AccountBalanceBean
 * unchanged.
 */
package unnamed

import com.torletor.lib_http.bean.AccountBalanceBean

suspend fun userAccountBalance():AccountBalanceBean{
 return  ApiClient.apiService().userAccountBalance()
}
