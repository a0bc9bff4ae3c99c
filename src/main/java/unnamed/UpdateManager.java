package unnamed;

/**
 * Keeps the app-update settings that start-up hands over; the check itself is the server's
 * version answer (api/app/init), which the home screen asks for.
 */
public final class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();
    private volatile UpdateConfig config;

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void startUpdate(UpdateConfig config) {
        this.config = config;
    }

    public UpdateConfig getConfig() {
        return config;
    }
}
