package unnamed

/**
 * @desc 资料页面喜欢
 */
suspend fun profileLike(params: Map<String, Any>): Any? =
    ApiServiceProvider.get().profileLike(params)
