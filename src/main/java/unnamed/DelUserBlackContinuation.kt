/*
 * Suspends while forwarding the map to delUserBlack on ApiClient.getApi() and returning its
 * untyped result.
 */
package unnamed

suspend fun delUserBlack(map: Map<String, Any>): Any? {
    return ApiClient.getApi().delUserBlack(map)
}
