/*
 * Passes the given map unchanged to the API service's addUserBlack call and returns its result.
 */
package unnamed

suspend fun AddUserBlackContinuation(map: Map<String, Any>) = ApiClient.getApiService().addUserBlack(map)
