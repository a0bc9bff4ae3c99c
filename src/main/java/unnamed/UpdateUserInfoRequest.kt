package unnamed

/**
 * @desc 修改用户信息
 */
suspend fun updateUserInfo(params: Map<String, Any>): Any? =
    ApiServiceProvider.get().updateUserInfo(params)
