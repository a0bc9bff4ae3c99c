package unnamed

// ustawienie wyboru zaczepki
suspend fun userAccostChoiceSet(param: Map<String, Any>): Any? =
  ApiServiceHolder.getService().setAccostChoice(param)
