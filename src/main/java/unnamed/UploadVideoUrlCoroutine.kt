package unnamed

// przesłanie url filmu
suspend fun uploadVideoUrl(param: Map<String, Any>): Any? =
  ApiServiceHolder.getService().saveVideoUrl(param)
