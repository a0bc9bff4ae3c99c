/*
 * A job completion node that resumes a cancellable continuation with the job's final state.
 * Exceptional completion gives a failure result; any other state gives the unboxed value. Because
 * getOnCancelling returns false, it runs on final completion rather than when cancelling begins.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class nza<T> extends kotlinx.coroutines.JobNode {
    public final kotlinx.coroutines.CancellableContinuationImpl<T> continuation;

    @Override
    public boolean getOnCancelling() {
        return false;
    }

    @Override
    public void invoke(Throwable th) {
        // A CompletedExceptionally state resumes continuation with its failure. Any other state
        // resumes it with the unboxed state.
        Object state = getJob().getState$kotlinx_coroutines_core();
        if (state instanceof kotlinx.coroutines.CompletedExceptionally) {
            Continuation continuation = this.continuation;
            continuation.resumeWith(ResultKt.createFailure(((kotlinx.coroutines.CompletedExceptionally) state).cause));
            return;
        }
        Continuation continuation2 = continuation;
        continuation2.resumeWith(kotlinx.coroutines.JobSupportKt.unboxState(state));
    }

    public nza(kotlinx.coroutines.CancellableContinuationImpl<? super T> continuation) {
        // The unchecked cast stores the continuation under the node's own type parameter.
        this.continuation = (kotlinx.coroutines.CancellableContinuationImpl<T>) continuation;
    }
}
