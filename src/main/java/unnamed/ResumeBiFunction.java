/*
 * Adapts a completion callback with a (result, throwable) pair to a Kotlin continuation. A null
 * throwable resumes it with the result; otherwise it resumes with a failure, unwrapping a
 * CompletionException's cause when present. When the continuation field is null, nothing happens.
 */
package unnamed;

import java.util.concurrent.CompletionException;
import java.util.function.BiFunction;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ResumeBiFunction<T> implements BiFunction {

    public volatile Continuation<? super T> cont;

    public ResumeBiFunction(Continuation<? super T> cont) {
        this.cont = cont;
    }

    @Override
    public Object apply(Object t, Object e) {
        resumeCompletion((T) t, (Throwable) e);
        return Unit.INSTANCE;
    }

    public void resumeCompletion(T result, Throwable throwable) {
        // Reads the volatile field once, so the null check and the resume act on the same
        // continuation.
        Continuation<? super T> cont = this.cont;
        if (cont == null) {
            return;
        }
        if (throwable == null) {
            cont.resumeWith(result);
        } else {
            // Unwrap the cause of a CompletionException when there is one
            if (throwable instanceof CompletionException) {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throwable = cause;
                }
            }
            cont.resumeWith(ResultKt.createFailure(throwable));
        }
    }
}
