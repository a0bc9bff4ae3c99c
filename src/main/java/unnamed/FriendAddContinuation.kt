/*
 * Suspends while forwarding the map to friendAdd on ApiClient.getApi() and returning its untyped
 * result.
 */
package unnamed

suspend fun friendAdd(map: Map<String, Any>): Any? {
    return ApiClient.getApi().friendAdd(map)
}
