package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Invokes the callback under the lock object's monitor and returns its result; exceptions release
 * the lock.
 */
public final class SynchronizedRunner {
    public static final <T> T runSynchronized(final Object lock, final Function0<? extends T> callback) {
        synchronized (lock) {
            return (T)callback.invoke();
        }
    }
}
