/*
 * Suspending wrapper that calls the holder's vcCloseIgnore with no arguments and returns its
 * untyped result.
 */
package unnamed

suspend fun vcCloseIgone(): Any {
    return ApiServiceHolder.getApiHolder().vcCloseIgnore()
}
