/*
 * In-memory TokenStore keeping at most one request/response pair in the cached field: store
 * replaces it, clear nulls it and retrieve hands it back. Each method returns its result directly
 * instead of suspending, so callers never wait.
 */
package unnamed;

import io.livekit.android.token.TokenRequestOptions;
import io.livekit.android.token.TokenSourceResponse;
import io.livekit.android.token.TokenStore;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TokenSourceStore implements TokenStore {
    public TokenStore.Item cached;

    @Override
    public Object retrieve(Continuation<? super TokenStore.Item> continuation) {
        // Null until store keeps a pair, and again after clear.
        return cached;
    }

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        cached = null;
        return Unit.INSTANCE;
    }

    @Override
    public Object store(TokenRequestOptions request, TokenSourceResponse response, Continuation<? super Unit> continuation) {
        // Overwrites any earlier pair, so only the latest one survives.
        cached = new TokenStore.Item(request, response);
        return Unit.INSTANCE;
    }

    public final TokenStore.Item getCached() {
        return cached;
    }

    /**
     * Bypasses store, so a caller can put any item here, including null.
     */
    public final void setCached(TokenStore.Item cached) {
        this.cached = cached;
    }
}
