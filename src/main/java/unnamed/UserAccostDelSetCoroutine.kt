package unnamed

// ustawienie usuwania zaczepek
suspend fun userAccostDelSet(param: Map<String, Any>): Any? =
  ApiServiceHolder.getService().setAccostDel(param)
