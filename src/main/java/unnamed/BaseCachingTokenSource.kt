package unnamed

import io.livekit.android.token.TokenSourceResponse

abstract class BaseCachingTokenSource(val b: z5e,
                                      val c: (w5e, TokenSourceResponse) -> Boolean) {


    abstract suspend fun d(options: w5e) : Result<TokenSourceResponse>

    suspend fun cachedResponse() : TokenSourceResponse? = b.a()?.f()

    internal suspend fun fetchImpl(options: w5e): Result<TokenSourceResponse> {
        val cachedToken = b.a()
        // The cached response is returned only when its stored options equal these options and c
        // accepts it; otherwise d is called.
        if (cachedToken != null && cachedToken.e() == options && c(cachedToken.e(), cachedToken.f())) {
            return Result.success(cachedToken.f())
        }
        val remoteResult = d(options)
        // only successful responses are cached
        if (remoteResult.isSuccess) {
            b.c(options, remoteResult.getOrThrow())
        }
        return remoteResult
    }

    suspend fun f() {
        b.b()
    }

}
