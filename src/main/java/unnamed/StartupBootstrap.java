package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The first consent-gated start, once per process: the crash handler, which records crashes only
 * after the user agreed.
 */
public final class StartupBootstrap {
    private static final AtomicBoolean prepared = new AtomicBoolean(false);

    private StartupBootstrap() {
    }

    public static void prepare() {
        if (!prepared.compareAndSet(false, true)) return;
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(AppLifecycleTracker.application));
    }
}
