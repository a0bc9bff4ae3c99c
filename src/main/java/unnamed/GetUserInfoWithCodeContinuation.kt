package unnamed

/**
 * Calls the same getUserHomeByUid method as GetUserInfoContinuation; only the name differs.
 */
suspend fun GetUserInfoWithCodeContinuation(map: Map<String, Any>) = ApiClient.getApiService().getUserHomeByUid(map)
