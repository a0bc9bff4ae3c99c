/*
 * Forwards the parameter map unchanged to the API service's videoCallStart call.
 */
package unnamed

suspend fun videoCallStart(map: Map<String, Any?>) = ApiClient.apiService().videoCallStart(map)
