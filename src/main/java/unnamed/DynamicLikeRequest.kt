package unnamed

/**
 * @desc 喜欢动态
 */
suspend fun dynamicLike(params: Map<String, Any>): Any? =
    ApiServiceProvider.get().dynamicLike(params)
