/*
 * Forwards the map to the service's userAccostSet call and returns its untyped result.
 */
package unnamed

suspend  fun userAccostSet(map: Map<String, Any>): Any {
    return ApiClient.apiService().userAccostSet(map)
}
