/*
 * Abstracts cleanup registration. register ties a cleanup task to an object and returns a handle
 * through which that cleanup can be triggered.
 */
package uniffi.livekit_datatrack;

public interface Cleaner2 {
    CleanerHandle register(Object value, Runnable cleanUpTask);
    static final CleanerHolder COMPANION = CleanerHolder.INSTANCE;

    public interface CleanerHandle {
        void clean();
    }

    public static final class CleanerHolder {
        public static final CleanerHolder INSTANCE = new CleanerHolder();
    }
}
