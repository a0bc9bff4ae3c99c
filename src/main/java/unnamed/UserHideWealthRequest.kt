/*
 * Forwards params unchanged to userHideWealth and returns its untyped result.
 */
package unnamed

suspend fun userHideWealthRequest(params: Map<String, Any>): Any =
    ApiClient.service().userHideWealth(params)
