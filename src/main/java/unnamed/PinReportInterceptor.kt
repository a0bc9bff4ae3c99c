package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Monitor mode: on the real connection to the pinned host, checks the server's certificates
 * against the expected pins and reports a mismatch; the request goes on either way. A connection
 * without TLS has no certificates to check.
 */
class PinReportInterceptor(private val host: String, private val expectedPins: List<String>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val certificates = chain.connection()?.handshake()?.peerCertificates.orEmpty()
        if (certificates.isNotEmpty() && AntiCapturePolicyManager.isSameHost(host, request.url.host) &&
            !AntiCapturePolicyManager.matchesAnyPin(certificates, expectedPins)
        ) {
            AntiCapturePolicyManager.reportPinMismatch("monitor_mismatch", host, request.url.encodedPath,
                request.url.toString(), request.url.host, AntiCapturePolicyManager.MODE_MONITOR, expectedPins,
                certificates)
        }
        return chain.proceed(request)
    }
}
