/*
 * Lets an OkHttp call through only while its candidate request is active and the current uid,
 * token and the call's userToken header still match its session. Otherwise the call fails with an
 * IOException.
 */
package unnamed

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

internal class CandidatePollInterceptor(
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
        throw IOException("Candidate poll session changed")
    }
}
