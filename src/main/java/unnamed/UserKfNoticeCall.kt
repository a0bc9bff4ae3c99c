/*
 * Suspending wrapper that calls the holder's userKfNotice with no arguments and returns its
 * untyped result.
 */
package unnamed

suspend fun userKfNotice(): Any {
    return ApiServiceHolder.getApiHolder().userKfNotice()
}
