/*
 * Gates each OkHttp call on its candidate request. The chain proceeds unchanged only if the
 * request is still active and isSameSession accepts the current uid, token and userToken header;
 * otherwise it throws an IOException.
 */
package unnamed

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

internal class CandidateRequestInterceptor(
    private val request: CandidateRequest
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (isCandidateActive(request) &&
            candidateRepository().isSameSession(
                request = request,
                currentUid = UserSession.userId(),
                currentToken = UserSession.userToken(),
                headerToken = chain.request().header("userToken")
            )
        ) {
            return chain.proceed(chain.request())
        }
        throw IOException("Candidate request session changed")
    }
}
