/*
 * Suspending wrapper that forwards the given map to the shared API holder's huaweiCursor and
 * returns its untyped result.
 */
package unnamed

suspend fun huaweiCursor(map: Map<String, Any>): Any {
    return ApiServiceHolder.getApiHolder().huaweiCursor(map)
}
