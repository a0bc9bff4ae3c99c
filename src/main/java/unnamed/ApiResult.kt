package unnamed

/** A repository result: the payload (null on failure) and the error, e.g. ApiRepository.ErrorMsg. */
data class ApiResult<out T, out E>(val data: T, val error: E) {
    // Its callers read the two parts under Pair's names.
    val first: T get() = data
    val second: E get() = error
}
