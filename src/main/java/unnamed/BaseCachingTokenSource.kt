/*
 * Returns a stored token response when its options equal the request and c accepts it; otherwise
 * it calls d and stores only successful results, so a failure leaves the old entry in place.
 */
package unnamed

import io.livekit.android.token.TokenRequestOptions
import io.livekit.android.token.TokenSourceResponse
import io.livekit.android.token.TokenStore

abstract class BaseCachingTokenSource(val b: TokenStore,
                                      val c: (TokenRequestOptions, TokenSourceResponse) -> Boolean) {


    abstract suspend fun d(options: TokenRequestOptions) : Result<TokenSourceResponse>

    suspend fun cachedResponse() : TokenSourceResponse? = b.retrieve()?.response

    internal suspend fun fetchImpl(options: TokenRequestOptions): Result<TokenSourceResponse> {
        val cachedToken = b.retrieve()
        // Options must be equal, and c is consulted only for an entry whose options match.
        if (cachedToken != null && cachedToken.options == options && c(options, cachedToken.response)) {
            return Result.success(cachedToken.response)
        }
        val remoteResult = d(options)
        // only successful responses are cached
        if (remoteResult.isSuccess) {
            b.store(options, remoteResult.getOrThrow())
        }
        return remoteResult
    }

    suspend fun f() {
        b.clear()
    }

}
