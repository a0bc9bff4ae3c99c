package unnamed

import unnamed.ApiHolder.Companion.service
/** 隐藏打招呼 */
suspend fun hideAccost(params: Map<String, Any>): Any? = service().hideAccost(params)
