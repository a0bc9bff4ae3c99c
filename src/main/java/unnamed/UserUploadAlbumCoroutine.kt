package unnamed

// przesłanie albumu użytkownika
suspend fun userUploadAlbum(param: Map<String, Any>): Any? =
  ApiServiceHolder.getService().uploadAlbum(param)
