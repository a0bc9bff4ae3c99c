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
    public static final <E> void callUndeliveredElement(Function1<? super E, Unit> onUndeliveredElement, E element, CoroutineContext coroutineContext) {
        UndeliveredElementException exception = callUndeliveredElementCatching(onUndeliveredElement, element, null);
        if (exception != null) {
            CoroutineExceptionHandlerKt.handleCoroutineException(coroutineContext, exception);
        }
    }

    public static final <E> UndeliveredElementException callUndeliveredElementCatching(Function1<? super E, Unit> onUndeliveredElement, E element, UndeliveredElementException undeliveredElementException) {
        try {
            onUndeliveredElement.invoke(element);
            return undeliveredElementException;
        } catch (Throwable th) {
            // A first failure, or a repeat of the already-wrapped cause, gets a new wrapper. Any
            // other failure is added as suppressed to the existing exception, which is then
            // returned.
            if (undeliveredElementException == null || undeliveredElementException.getCause() == th) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + element, th);
            }
            ExceptionsKt.addSuppressed(undeliveredElementException, th);
            return undeliveredElementException;
        }
    }

    /**
     * Bit 2 of the mask means the third argument was left out, so it defaults to null.
     */
    public static UndeliveredElementException callUndeliveredElementCatching$default(Function1 onUndeliveredElement, Object element, UndeliveredElementException undeliveredElementException, int mask, Object unused) {
        if ((mask & 2) != 0) {
            undeliveredElementException = null;
        }
        return callUndeliveredElementCatching(onUndeliveredElement, element, undeliveredElementException);
    }
}
