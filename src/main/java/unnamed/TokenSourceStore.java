package unnamed;

import io.livekit.android.token.TokenSourceResponse;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Keeps at most one cached request and response pair in memory, replaced on each store.
 */
public final class TokenSourceStore implements z5e {
    public z5e.a cached;

    @Override
    public Object a(Continuation<? super z5e.a> continuation) {
        // Null until c stores a pair, and again after b clears it.
        return cached;
    }

    @Override
    public Object b(Continuation<? super Unit> continuation) {
        cached = null;
        return Unit.INSTANCE;
    }

    @Override
    public Object c(w5e request, TokenSourceResponse response, Continuation<? super Unit> continuation) {
        cached = new z5e.a(request, response);
        return Unit.INSTANCE;
    }

    public final z5e.a getCached() {
        return cached;
    }

    public final void setCached(z5e.a cached) {
        this.cached = cached;
    }
}
