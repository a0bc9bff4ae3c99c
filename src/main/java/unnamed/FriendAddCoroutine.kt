package unnamed

// dodanie znajomego
suspend fun friendAdd(param: Map<String, Any>): Any? =
  ApiServiceHolder.getService().addFriend(param)
