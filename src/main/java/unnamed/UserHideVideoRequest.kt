/*
 * Forwards params unchanged to userHideVideo and returns its untyped result.
 */
package unnamed

suspend fun userHideVideoRequest(params: Map<String, Any>): Any =
    ApiClient.service().userHideVideo(params)
