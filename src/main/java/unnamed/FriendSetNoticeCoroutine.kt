/*
 * Passes the map to ApiServiceHolder.service.friendSetNotice and returns its untyped result.
 */
package unnamed

suspend fun friendSetNotice(map: Map<String, Any>): Any = ApiServiceHolder.service.friendSetNotice(map)
