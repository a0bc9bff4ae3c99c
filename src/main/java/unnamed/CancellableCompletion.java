/*
 * A scope coroutine that absorbs a ChildCancelledException from a child and cancels itself for any
 * other child failure cause.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.flow.internal.ChildCancelledException;

public final class CancellableCompletion<T> extends ScopeCoroutine<T> {

    public CancellableCompletion(CoroutineContext context, Continuation<? super T> continuation) {
        super(context, continuation);
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        // A ChildCancelledException short-circuits to true with no cancellation; any other cause
        // goes to cancelImpl, whose result is returned.
        return cause instanceof ChildCancelledException || cancelImpl$kotlinx_coroutines_core(cause);
    }
}
