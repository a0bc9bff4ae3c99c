/*
 * Forwards the map to the service's userDelAlbum and returns its untyped result.
 */
package unnamed

suspend fun UserDelAlbumCall(map: Map<String, Any>): Any? {
    val api = ApiServiceHolder.getService()
    return api.userDelAlbum(map)
}
