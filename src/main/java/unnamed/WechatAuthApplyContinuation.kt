/*
 * Passes the given map unchanged to the API service's wechatAuthApply call and returns its result.
 */
package unnamed

suspend fun WechatAuthApplyContinuation(map: Map<String, Any>) = ApiClient.getApiService().wechatAuthApply(map)
