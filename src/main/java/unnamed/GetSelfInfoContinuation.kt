/*
 * Calls the API service's getSelfInfo with no arguments and returns its result.
 */
package unnamed

suspend fun GetSelfInfoContinuation() = ApiClient.getApiService().getSelfInfo()
