/*
 * Suspends while passing the map to videoChatCallFailed on ApiClient.getApi() and returning its
 * untyped result.
 */
package unnamed

suspend fun videoChatCallFailed(map: Map<String, Any>): Any? {
    return ApiClient.getApi().videoChatCallFailed(map)
}
