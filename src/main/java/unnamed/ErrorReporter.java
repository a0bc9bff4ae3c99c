/*
 * Reports an uncaught coroutine exception by handing it to each platform CoroutineExceptionHandler
 * in turn, stopping as soon as one throws ExceptionSuccessfullyProcessed. When no handler claims
 * it, the cause gets a suppressed DiagnosticCoroutineContextException carrying the context and
 * goes to last-resort propagation.
 */
package unnamed;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImplKt;
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed;

public final class ErrorReporter {

    public static final void dispatchError(CoroutineContext $this$dispatchError, Throwable cause) {
        for (CoroutineExceptionHandler handler : CoroutineExceptionHandlerImplKt.getPlatformExceptionHandlers()) {
            try {
                if (false) {
                    throw (ExceptionSuccessfullyProcessed) null;
                }
                handler.handleException($this$dispatchError, cause);
            } catch (ExceptionSuccessfullyProcessed processed) {
                // the handler has fully dealt with the exception
                return;
            } catch (Throwable ex) {
                // Combines the original cause with the handler's own failure and reports that,
                // then moves on to the next handler instead of stopping.
                Throwable finalException = CoroutineExceptionHandlerKt.handlerException(cause, ex);
                CoroutineExceptionHandlerImplKt.propagateExceptionFinalResort(finalException);
            }
        }
        // addSuppressed failures are dropped, so cause still gets reported below.
        try {
            ExceptionsKt.addSuppressed(cause, (new DiagnosticCoroutineContextException($this$dispatchError)));
        } catch (Throwable ignored) {
        }
        CoroutineExceptionHandlerImplKt.propagateExceptionFinalResort(cause);
    }

}
