/*
 * Scoped coroutine that wraps a caller's continuation and hands its own result back to it.
 * afterResume resumes the delegate directly, without dispatch, while afterCompletion resumes it
 * through its interceptor with cancellable dispatch. Both unwrap the completion state with
 * recoverResult first. When the delegate is a CoroutineStackFrame, it is also exposed as the
 * caller frame for coroutine stack traces.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public class ResumableContinuation<T> extends AbstractCoroutine<T> implements CoroutineStackFrame {
    public final Continuation<T> delegate;
    public ResumableContinuation(CoroutineContext ctx, Continuation<? super T> delegate) {
        // Passes true for both initParentJob and active, so the coroutine attaches to its parent
        // job and starts active.
        super(ctx, true, true);
        this.delegate = (Continuation<T>) delegate;
    }

    @Override
    public void afterResume(Object value) {
        Continuation<T> continuation = this.delegate;
        continuation.resumeWith(CompletionStateKt.recoverResult(value, continuation));
    }

    @Override
    public final boolean isScopedCoroutine() {
        return true;
    }

    public void onCancellation() {
    }

    @Override
    public void afterCompletion(Object result) {
        Continuation iContinuationIntercepted = IntrinsicsKt.intercepted(this.delegate);
        DispatchedContinuationKt.resumeCancellableWith(iContinuationIntercepted, CompletionStateKt.recoverResult(result, this.delegate));
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation<T> processedDelegate = this.delegate;
        if (processedDelegate instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) processedDelegate;
        }
        return null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }
}
