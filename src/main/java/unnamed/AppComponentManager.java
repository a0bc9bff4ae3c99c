/*
 * Keeps one process-wide instance that stores the Application from the first init call with a
 * non-null app; later calls keep that first one.
 */
package unnamed;

import android.app.Application;

/** The app's components, started once with the core services. */
public final class AppComponentManager {
    private static final AppComponentManager INSTANCE = new AppComponentManager();
    private volatile Application application;

    private AppComponentManager() {
    }

    public static AppComponentManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so two threads calling at once cannot both pass the null check.
     */
    public synchronized void init(Application app) {
        if (application != null) return;
        application = app;
    }
}
