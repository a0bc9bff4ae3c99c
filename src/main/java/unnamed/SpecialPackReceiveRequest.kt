/*
 * Forwards params unchanged to specialPackReceive and returns the SpecialPackReceiveBean.
 */
package unnamed

import com.torletor.lib_http.bean.SpecialPackReceiveBean

suspend fun specialPackReceiveRequest(params: Map<String, Any>): SpecialPackReceiveBean =
    ApiClient.service().specialPackReceive(params)
