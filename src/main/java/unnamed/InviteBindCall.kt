/*
 * Suspending wrapper that forwards the map to the holder's inviteBind and returns its untyped
 * result.
 */
package unnamed

suspend fun inviteBind(map: Map<String,Any>): Any {
    return ApiServiceHolder.getApiHolder().inviteBind(map)
}
