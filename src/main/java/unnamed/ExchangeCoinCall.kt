/*
 * Forwards the caller's map to exchangeCoin unchanged; the result is untyped and nullable.
 */
package unnamed

suspend fun exchangeCoinCall(map: Map<String, Any>): Any? =
    ApiClient.apiService().exchangeCoin(map)
