package unnamed;

/** Whether this user is online in IM: set on IM login, cleared on logout and when kicked offline. */
public final class OnlineStatusManager {
    private static volatile boolean online;

    private OnlineStatusManager() {
    }

    public static void setOnline(boolean value) {
        online = value;
    }

    public static boolean isOnline() {
        return online;
    }
}
