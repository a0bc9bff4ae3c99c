package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns an HTTP error status into an ApiException carrying that status, so callers see one kind of
 * error. An API-recovery 503 passes through for ApiRecoveryInterceptor to retry.
 */
class ErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.isSuccessful || ApiRecoveryInterceptor.isRecoveryResponse(response)) return response
        val code = response.code
        val message = response.message.ifEmpty { "HTTP $code" }
        response.close()
        throw ResponseInterceptor.sessionError(request, code, message)
    }
}
