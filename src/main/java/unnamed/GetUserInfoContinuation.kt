package unnamed

/**
 * GetUserInfoWithCodeContinuation calls this same getUserInfo method with an identical signature.
 */
suspend fun GetUserInfoContinuation(map: Map<String, Any>) = ApiClient.getApiService().getUserInfo()
