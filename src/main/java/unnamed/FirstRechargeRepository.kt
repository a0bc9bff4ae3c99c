package unnamed

import com.torletor.lib_http.bean.FirstRechargeBean
import com.torletor.lib_http.bean.PayResBean

/** The first-recharge offer and its purchase; null when the request failed. */
class FirstRechargeRepository : ApiRepository() {

    suspend fun fetchFirstRecharge(): FirstRechargeBean? = apiCall {
        ApiClient.apiService().firstRechargeList()
    }

    suspend fun postRecharge(params: Map<String, Any>): PayResBean? = apiCall {
        ApiClient.apiService().coinRecharge(params)
    }
}
