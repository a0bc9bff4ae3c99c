/*
 * Passes the given map unchanged to the API service's attentionAdd call and returns its result.
 */
package unnamed

suspend fun AttentionAddContinuation(map: Map<String, Any>) = ApiClient.getApiService().attentionAdd(map)
