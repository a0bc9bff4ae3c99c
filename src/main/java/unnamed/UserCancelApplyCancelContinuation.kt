/*
 * Calls the API service's userCancelApplyCancel with no arguments and returns its result.
 */
package unnamed

suspend fun UserCancelApplyCancelContinuation() = ApiClient.getApiService().userCancelApplyCancel()
