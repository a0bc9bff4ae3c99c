/*
 * Passes the given map unchanged to the API service's attentionDel call and returns its result.
 */
package unnamed

suspend fun AttentionDelContinuation(map: Map<String, Any>) = ApiClient.getApiService().attentionDel(map)
