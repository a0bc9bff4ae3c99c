/*
 * Forwards params unchanged to shadowHomeFollowMarkShown and returns its untyped result.
 */
package unnamed

suspend fun shadowHomeFollowMarkShownRequest(params: Map<String, Any>): Any =
    ApiClient.service().shadowHomeFollowMarkShown(params)
