/*
 * Suspending wrapper that forwards the map to the holder's userTvSet and returns its untyped
 * result.
 */
package unnamed

suspend fun userTvSet(map: Map<String, Any>): Any {
    return ApiServiceHolder.getApiHolder().userTvSet(map)
}
