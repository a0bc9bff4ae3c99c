package unnamed

/**
 * @desc 不喜欢
 */
suspend fun dynamicDislike(params: Map<String, Any>): Any? =
    ApiServiceProvider.get().dynamicDislike(params)
