package unnamed

/** A repository result: the payload (null on failure) and the error, e.g. ApiRepository.ErrorMsg. */
data class ApiResult<out T, out E>(val data: T, val error: E)
