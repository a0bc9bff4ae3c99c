package unnamed

import com.torletor.lib_http.bean.PayResBean
import com.torletor.lib_http.bean.WalletCardResBean

/** The coin recharge tiers and an order for one (the in-call recharge sheet's); null when the request failed. */
class RechargeRepository : ApiRepository() {

    suspend fun fetchCoinRechargeConf(params: Map<String, Any>): WalletCardResBean? = apiCall { coinRechargeConf() }

    suspend fun coinRecharge(params: Map<String, Any?>): PayResBean? = apiCall { ApiClient.apiService().coinRecharge(params) }
}
