/*
 * Suspends while passing the map unchanged to chatShield on ApiClient.getApi(), returning its
 * result as is.
 */
package unnamed

suspend fun chatShield(map: Map<String, Any>): Any? {
    return ApiClient.getApi().chatShield(map)
}
