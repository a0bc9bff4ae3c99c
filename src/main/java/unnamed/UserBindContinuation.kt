/*
 * Passes the given map unchanged to the API service's userBind call and returns its result.
 */
package unnamed

suspend fun UserBindContinuation(map: Map<String, Any>) = ApiClient.getApiService().userBind(map)
