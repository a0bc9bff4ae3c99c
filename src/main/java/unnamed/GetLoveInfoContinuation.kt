/*
 * Passes the given map unchanged to the API service's getLoveInfo call and returns its result.
 */
package unnamed

suspend fun GetLoveInfoContinuation(map: Map<String, Any>) = ApiClient.getApiService().getLoveInfo(map)
