package unnamed

// potwierdzenie weryfikacji tożsamości przez Chuanglan
suspend fun realNameChuanglanConfirm(param: Map<String, Any>): Any? =
  ApiServiceHolder.getService().confirmChuanglanRealName(param)
