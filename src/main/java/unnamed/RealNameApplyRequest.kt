package unnamed

/**
 * @desc 真人认证
 */
suspend fun realNameApply(params: Map<String, Any>): Any? =
    ApiServiceProvider.get().realNameApply(params)
