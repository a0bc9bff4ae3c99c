package unnamed

import unnamed.ApiHolder.Companion.service
/** 隐藏地理位置 */
suspend fun userHideLocation(params: Map<String, Any>): Any? = service().userHideLocation(params)
