/*
 * Forwards the map to ApiServiceHolder.service.taskHit, returning the untyped result as is.
 */
package unnamed

suspend fun taskHit(map: Map<String, Any>): Any = ApiServiceHolder.service.taskHit(map)
