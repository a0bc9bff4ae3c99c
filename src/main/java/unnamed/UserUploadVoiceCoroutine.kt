package unnamed

// przesłanie głosu
suspend fun userUploadVoice(param: Map<String, Any>): Any? =
  ApiServiceHolder.getService().uploadVoice(param)
