package unnamed

// opłata za ponowną weryfikację tożsamości
suspend fun realNameReverifyPay(): Any? =
  ApiServiceHolder.getService().payRealNameReverify()
