/*
 * Passes the map unchanged to the service's buyLoveGuard and returns its bean.
 */
package unnamed

import com.torletor.lib_http.bean.LoveGuardBuyBean

suspend fun BuyLoveGuardCall(map: Map<String, Any>): LoveGuardBuyBean {
    val api = ApiServiceHolder.getService()
    return api.buyLoveGuard(map)
}
