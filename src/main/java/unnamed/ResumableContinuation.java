package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class ResumableContinuation<T> extends CoroutineBase<T> implements ContinuationFrame {
    public final Continuation<T> delegate;
    public ResumableContinuation(CoroutineContext ctx, Continuation<? super T> delegate) {
        super(ctx, true, true);
        this.delegate = (Continuation<T>) delegate;
    }

    @Override
    public void resumeWithValue(Object value) {
        Continuation<T> continuation = this.delegate;
        continuation.resumeWith(ResultRecovery.recover(value, continuation));
    }

    @Override
    public final boolean isDirectlyResumable() {
        return true;
    }

    public void onCancellation() {
    }

    @Override
    public void dispatchResumption(Object result) {
        Continuation iContinuationIntercepted = IntrinsicsBase.intercepted(this.delegate);
        DispatchedResume.resumeCancellableWith(iContinuationIntercepted, ResultRecovery.recover(result, this.delegate));
    }

    @Override
    public final ContinuationFrame getCallerFrame() {
        Continuation<T> processedDelegate = this.delegate;
        if (processedDelegate instanceof ContinuationFrame) {
            return (ContinuationFrame) processedDelegate;
        }
        return null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }
}
