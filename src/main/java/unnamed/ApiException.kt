package unnamed

import java.io.IOException

/**
 * A refusal from the server: the code and msg of a ResponseMsg envelope whose code is not 200, or
 * an HTTP error status (ResponseInterceptor, ErrorInterceptor). userId and token are the session
 * the request went out with, so a handler can tell whether the error still concerns the current
 * login (NetworkErrorHandler: 301 logout, 304/999/43012/43013 ban or kick, 402/1013 logged only).
 * An IOException, so OkHttp hands it to the caller's callback or coroutine.
 */
class ApiException @JvmOverloads constructor(
    val code: Int,
    message: String?,
    val userId: String? = null,
    val token: String? = null
) : IOException(message) {

    val errorType: Int
        get() = code

    fun errorCode(): Int = code

    fun matches(userId: String?, token: String?): Boolean =
        this.userId.orEmpty() == userId.orEmpty() && this.token.orEmpty() == token.orEmpty()
}
