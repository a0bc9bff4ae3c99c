/*
 * Fetches the coin recharge configuration through ApiClient's service, returning its result bean
 * unchanged.
 */
package unnamed

import com.torletor.lib_http.bean.WalletCardResBean

suspend fun coinRechargeConf(): WalletCardResBean = ApiClient.service().coinRechargeConf()
