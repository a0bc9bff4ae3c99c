/*
 * Coroutine that starts the given block at construction, passing itself as both receiver and
 * completion, and keeps the continuation returned. On cancellation it hands that continuation and
 * itself to CoroutineCancellation.cancel.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ChannelProducerCoroutine<T> extends AbstractCoroutine<T> {
    public final Continuation<Unit> completion;

    public ChannelProducerCoroutine(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2) {
        super(coroutineContext, false);
        this.completion = IntrinsicsBase.startCoroutine(function2, this, this);
    }

    @Override
    public void onCancelled() {
        CoroutineCancellation.cancel(this.completion, this);
    }
}
