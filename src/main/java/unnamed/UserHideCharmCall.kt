package unnamed

/** 隐藏魅力值 */
suspend fun userHideCharm(params: Map<String, Any>): Any? = service().userHideCharm(params)
