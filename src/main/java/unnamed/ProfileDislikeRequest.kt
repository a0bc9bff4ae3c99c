package unnamed

/**
 * @desc 资料页不喜欢
 */
suspend fun profileDislike(params: Map<String, Any>): Any? =
    ApiServiceProvider.get().profileDislike(params)
