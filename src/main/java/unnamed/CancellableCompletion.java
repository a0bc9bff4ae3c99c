package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class CancellableCompletion<T> extends ppb<T> {

    public CancellableCompletion(CoroutineContext context, Continuation<? super T> continuation) {
        super(context, continuation);
    }

    @Override
    public boolean n0(Throwable cause) {
        // A cause of type pf1 is always accepted here; any other cause is passed to i0.
        return cause instanceof pf1 || i0(cause);
    }
}
