package unnamed

/**
 * Calls the same getUserInfo method as GetUserInfoContinuation; only the name differs.
 */
suspend fun GetUserInfoWithCodeContinuation(map: Map<String, Any>) = ApiClient.getApiService().getUserInfo()
