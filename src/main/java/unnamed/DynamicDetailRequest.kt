/*
 * Forwards params unchanged to dynamicDetail and returns the resulting DynaDetailBean.
 */
package unnamed

import com.torletor.lib_http.bean.DynaDetailBean

suspend fun dynamicDetailRequest(params: Map<String, Any>): DynaDetailBean =
    ApiClient.service().dynamicDetail(params)
