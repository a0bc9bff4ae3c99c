package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ErrorReporter {

    public static final void dispatchError(CoroutineContext $this$dispatchError, Throwable cause) {
        for (ContextElement handler : ExceptionHandling.handlers()) {
            try {
                if (false) {
                    throw (CancellationException) null;
                }
                handler.handleException($this$dispatchError, cause);
            } catch (CancellationException processed) {
                // the handler has fully dealt with the exception
                return;
            } catch (Throwable ex) {
                // Any other handler failure is merged with cause and reported, and the loop goes
                // on.
                Throwable finalException = ExceptionMerger.merge(cause, ex);
                ExceptionHandling.reportException(finalException);
            }
        }
        // Collector failures are dropped, so cause still gets reported below.
        try {
            AbstractCollector.handle(cause, (new ContextWrapper($this$dispatchError)));
        } catch (Throwable ignored) {
        }
        ExceptionHandling.reportException(cause);
    }

}
