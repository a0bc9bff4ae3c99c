/*
 * Forwards params unchanged to delUserBlack and returns its untyped result as is.
 */
package unnamed

suspend fun delUserBlackRequest(params: Map<String, Any>): Any =
    ApiClient.service().delUserBlack(params)
