/*
 * Passes the given map unchanged to the API service's recordExchangeList call and returns its
 * result.
 */
package unnamed

suspend fun RecordExchangeListContinuation(map: Map<String, Any>) = ApiClient.getApiService().recordExchangeList(map)
