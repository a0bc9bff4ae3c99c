/*
 * Forwards the map to the service's friendSetNotice call and returns its untyped result.
 */
package unnamed

suspend fun friendSetNotice(map: Map<String, Any>): Any {
    return  ApiClient.apiService().friendSetNotice(map)
}
