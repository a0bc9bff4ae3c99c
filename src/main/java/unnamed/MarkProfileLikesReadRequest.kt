package unnamed

/** 标记点赞为已读 */
suspend fun markProfileLikesReadRequest(): Any = ApiClient.service().markProfileLikesRead()
