package unnamed;

import io.livekit.android.token.TokenSourceResponse;

/**
 * Keeps at most one cached request and response pair in memory, replaced on each store.
 */
public final class TokenSourceStore implements z5e {
    public z5e.a cached;

    @Override
    public Object a(k82<? super z5e.a> continuation) {
        // Null until c stores a pair, and again after b clears it.
        return cached;
    }

    @Override
    public Object b(k82<? super fje> continuation) {
        cached = null;
        return fje.a;
    }

    @Override
    public Object c(w5e request, TokenSourceResponse response, k82<? super fje> continuation) {
        cached = new z5e.a(request, response);
        return fje.a;
    }

    public final z5e.a getCached() {
        return cached;
    }

    public final void setCached(z5e.a cached) {
        this.cached = cached;
    }
}
