/*
 * Suspending wrapper that forwards the map to the holder's userFateVideoStatus and returns its
 * untyped result.
 */
package unnamed

suspend fun userFateVideoStatus(map: Map<String, Any>): Any {
    return ApiServiceHolder.getApiHolder().userFateVideoStatus(map)
}
