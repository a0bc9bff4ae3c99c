package unnamed;

/**
 * The result of the vendor push registration in this process: null until a push receiver has
 * reported one (AppPermissionSnapshotReporter leaves it out of the snapshot then).
 */
public final class PushRegistration {
    private static volatile Boolean registered;

    private PushRegistration() {
    }

    public static Boolean isRegistered() {
        return registered;
    }

    public static void setRegistered(boolean value) {
        registered = value;
    }
}
