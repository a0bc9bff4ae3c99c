/*
 * Supplies an uncaught-exception handler that logs the failure at SEVERE, naming the thread by its
 * string form, and then ends the process with status 1. The exit call sits in a finally block, so
 * it runs whether the logger succeeds or itself throws.
 */
package unnamed;

import java.util.Locale;
import java.util.logging.Level;

/**
 * Static utility methods pertaining to {@link Thread.UncaughtExceptionHandler} instances.
 */
@ApiMarker4
public final class ShutdownHandlers {
    public static Thread.UncaughtExceptionHandler createShutdownHandler() {
        // The current Runtime is passed in, and the handler exits through that instance.
        return new ShutdownOnUncaughtHandler(Runtime.getRuntime());
    }

    /**
     * Logs the uncaught exception and then exits the runtime.
     */
    public static final class ShutdownOnUncaughtHandler implements Thread.UncaughtExceptionHandler {
        public static final DeferredLogger logger = new DeferredLogger(ShutdownOnUncaughtHandler.class);

        public final Runtime runtime;

        public ShutdownOnUncaughtHandler(Runtime runtime) {
            this.runtime = runtime;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            try {
                logger.get()
                    .log(
                        Level.SEVERE,
                        String.format(
                            Locale.ROOT, "Caught an exception in %s.  Shutting down.", t),
                        e);
            } catch (Throwable errorInLogging) {
                // If logging fails, the original and the logging error messages both go to
                // standard error before the exit.
                System.err.println(e.getMessage());
                System.err.println(errorInLogging.getMessage());
            } finally {
                runtime.exit(1);
            }
        }
    }
}
