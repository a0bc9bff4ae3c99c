package unnamed

/**
 * GetUserInfoWithCodeContinuation calls this same getUserHomeByUid method with an identical signature.
 */
suspend fun GetUserInfoContinuation(map: Map<String, Any>) = ApiClient.getApiService().getUserHomeByUid(map)
