/*
 * Rejects a video chat match by forwarding the map; the result is untyped and nullable.
 */
package unnamed

suspend fun videoChatMatchRejectCall(map: Map<String, Any>): Any? =
    ApiClient.apiService().videoChatMatchReject(map)
