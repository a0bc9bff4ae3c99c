/*
 * Forwards params unchanged to dynaRecommendList and returns the resulting DynaListBean.
 */
package unnamed

import com.torletor.lib_http.bean.DynaListBean

suspend fun dynaRecommendListRequest(params: Map<String, Any>): DynaListBean =
    ApiClient.service().dynaRecommendList(params)
