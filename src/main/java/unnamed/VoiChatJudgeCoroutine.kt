/*
 * Forwards the map to ApiServiceHolder.service.voiChatJudge and returns its untyped result.
 */
package unnamed

suspend fun voiChatJudge(map: Map<String, Any>): Any = ApiServiceHolder.service.voiChatJudge(map)
