package unnamed

// wniosek o weryfikację prawdziwej osoby
suspend fun realPersonApply(param: Map<String, Any>): Any? =
  ApiServiceHolder.getService().applyRealPerson(param)
