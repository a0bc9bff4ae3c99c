/*
 * Forwards the map to the service's userHideAudio and returns its untyped result.
 */
package unnamed

suspend fun UserHideAudioCall(map: Map<String, Any>): Any? {
    val api = ApiServiceHolder.getService()
    return api.userHideAudio(map)
}
