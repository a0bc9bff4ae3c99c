/*
 * Forwards the map to the service's videoChatPriceSet call and returns its untyped result.
 */
package unnamed

suspend fun videoChatPriceSet(map: Map<String, Any>): Any {
    return  ApiClient.apiService().videoChatPriceSet(map)
}
