package unnamed

import okhttp3.Interceptor
import okhttp3.Response
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * For requests to the pinned host: a certificate-pin failure (the CertificatePinner's refusal) is
 * reported as an enforce exception before it reaches the caller. Other hosts pass untouched.
 */
class HostInterceptor(private val host: String, private val pins: List<String>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            return chain.proceed(request)
        } catch (e: SSLPeerUnverifiedException) {
            if (AntiCapturePolicyManager.isSameHost(host, request.url.host)) {
                AntiCapturePolicyManager.reportPinMismatch("enforce_exception", host, request.url.encodedPath,
                    request.url.toString(), request.url.host, AntiCapturePolicyManager.MODE_ENFORCE, pins,
                    emptyList(), e.message)
            }
            throw e
        }
    }
}
