/*
 * Logs out with the token the caller supplies, not one read from UserSession.
 */
package unnamed

suspend fun userLoginOutRequest(userToken: String): Any =
    ApiClient.service().userLoginOut(userToken)
