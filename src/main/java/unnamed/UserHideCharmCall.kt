package unnamed

import unnamed.ApiHolder.Companion.service
/** 隐藏魅力值 */
suspend fun userHideCharm(params: Map<String, Any>): Any? = service().userHideCharm(params)
