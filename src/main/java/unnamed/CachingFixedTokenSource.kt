package unnamed

import io.livekit.android.token.TokenSourceResponse

/**
 * A caching token source that fetches its credentials from a fixed [source].
 *
 * @param source The token source to cache the response from.
 */
class CachingFixedTokenSource(
    val source: ta4,
    provider: z5e,
    validator: (roomName: w5e?, token: TokenSourceResponse) -> Boolean
) : ea0(provider, validator), ta4 {

    /**
     * The room name is always null here. fetchFromSource ignores it anyway.
     */
    override suspend fun fetch(): Result<TokenSourceResponse> =
        e(null)

    /**
     * roomName is unused. Every fetch goes to the same source.
     */
    override suspend fun fetchFromSource(roomName: w5e?): Result<TokenSourceResponse> =
        source.fetch()

}
