package unnamed

import unnamed.ApiHolder.Companion.service
/** 隐藏在线 */
suspend fun userHideOnline(params: Map<String, Any>): Any? = service().userHideOnline(params)
