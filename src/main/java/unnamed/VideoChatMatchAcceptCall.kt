/*
 * Accepts a video chat match by passing the caller's map to videoChatMatchAccept unchanged.
 */
package unnamed

suspend fun videoChatMatchAcceptCall(map: Map<String, Any>): Any? =
    ApiClient.apiService().videoChatMatchAccept(map)
