/*
 * Passes the given map unchanged to the API service's attentionList call and returns its result.
 */
package unnamed

suspend fun AttentionListContinuation(map: Map<String, Any>) = ApiClient.getApiService().attentionList(map)
