/*
 * Passes the code string straight to the API service's userCancelApply call and returns its
 * result.
 */
package unnamed

suspend fun UserCancelApplyContinuation(code: String) = ApiClient.getApiService().userCancelApply(code)
