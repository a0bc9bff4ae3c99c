package unnamed

/** 设置备注 */
suspend fun setNotes(params: Map<String, Any>): String = ApiClient.service().remark(params)
