/*
 * Fetches the coin VIP configuration, passing the token read from UserSession.getUserToken().
 */
package unnamed

import com.torletor.lib_http.bean.VipRechargeCardResBean

suspend fun coinVipConfRequest(): VipRechargeCardResBean =
    ApiClient.service().coinVipConf(UserSession.getUserToken())
