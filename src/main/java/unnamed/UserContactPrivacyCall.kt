/*
 * Forwards the map to the service's userContactPrivacy and returns its untyped result.
 */
package unnamed

suspend fun UserContactPrivacyCall(map: Map<String, Any>): Any? {
    val api = ApiServiceHolder.getService()
    return api.userContactPrivacy(map)
}
