package unnamed;

import android.app.Application;

/**
 * The process's uncaught-exception handler: logs the crash with its thread, then hands it to the
 * handler that was there before (which ends the process as usual).
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Application application;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Application application) {
        this.application = application;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            Logger4.errorWithThrowable("CrashHandler", "crash in thread " + thread.getName(), throwable);
        } catch (Throwable ignored) {
        }
        if (previous != null && previous != this) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
