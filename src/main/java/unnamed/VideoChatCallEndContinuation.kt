/*
 * Suspends while forwarding the map to videoChatCallEnd on ApiClient.getApi() and returning its
 * untyped result.
 */
package unnamed

suspend fun videoChatCallEnd(map: Map<String, Any>): Any? {
    return ApiClient.getApi().videoChatCallEnd(map)
}
