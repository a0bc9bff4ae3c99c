package unnamed

// ustawienie ceny znajomości
suspend fun friendPriceSet(param: Map<String, Any>): Any? =
  ApiServiceHolder.getService().setFriendPrice(param)
