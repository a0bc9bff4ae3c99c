/*
 * Suspending wrapper that calls the holder's vcIgnore with no arguments and returns its untyped
 * result.
 */
package unnamed

suspend fun vcIgone(): Any {
    return ApiServiceHolder.getApiHolder().vcIgnore()
}
