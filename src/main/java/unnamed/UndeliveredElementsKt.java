package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlin.ExceptionsKt;

import kotlinx.coroutines.internal.UndeliveredElementException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class UndeliveredElementsKt {

    /**
     * Runs the handler and passes any failure to CoroutineExceptionHandlerKt.handleCoroutineException together with the
     * context, instead of throwing it.
     */
    public static final <E> void callUndeliveredElement(Function1<? super E, Unit> function1, E obj, CoroutineContext coroutineContext) {
        UndeliveredElementException exception = callUndeliveredElementCatching(function1, obj, null);
        if (exception != null) {
            CoroutineExceptionHandlerKt.handleCoroutineException(coroutineContext, exception);
        }
    }

    public static final <E> UndeliveredElementException callUndeliveredElementCatching(Function1<? super E, Unit> function1, E obj, UndeliveredElementException undeliveredElementException) {
        try {
            function1.invoke(obj);
            return undeliveredElementException;
        } catch (Throwable th) {
            // A first failure, or a repeat of the already-wrapped cause, gets a new wrapper. Any
            // other failure is added as suppressed to the existing exception, which is then
            // returned.
            if (undeliveredElementException == null || undeliveredElementException.getCause() == th) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + obj, th);
            }
            ExceptionsKt.addSuppressed(undeliveredElementException, th);
            return undeliveredElementException;
        }
    }

    /**
     * Bit 2 of the mask means the third argument was left out, so it defaults to null.
     */
    public static UndeliveredElementException callUndeliveredElementCatching$default(Function1 function1, Object obj, UndeliveredElementException undeliveredElementException, int i, Object obj2) {
        if ((i & 2) != 0) {
            undeliveredElementException = null;
        }
        return callUndeliveredElementCatching(function1, obj, undeliveredElementException);
    }
}
