/*
 * Suspends while handing the map to videoChatCallStart on ApiClient.getApi() and returning its
 * untyped result.
 */
package unnamed

suspend fun videoChatCallStart(map: Map<String, Any>): Any? {
    return ApiClient.getApi().videoChatCallStart(map)
}
