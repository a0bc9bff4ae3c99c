package unnamed;

import java.io.Closeable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps {@link Closeable}s and closes them when the registry is closed.
 */
public final class CloseableRegistry implements Closeable {

    /**
     * Insertion order lets close() run in registration order; putting an existing key replaces its
     * closeable without closing the old one.
     */
    public final Map<Object, Closeable> closeables = new LinkedHashMap<>();

    public boolean closed;

    /**
     * Registers a {@link Closeable} with the registry. In case the registry is already closed, the {@link Closeable}
     * is closed right away and not registered.
     *
     * @param closeable Closeable to register.
     */
    public final synchronized void register(Closeable closeable) {
        try {
            // Throws NullPointerException on a null closeable.
            closeable.getClass();

            if (closed) {
                // Late registrations are closed at once, so nothing stays open after close().
                closeable.close();
                return;
            }

            // The closeable is its own key, so registering one instance twice keeps a single
            // entry.
            closeables.put(closeable, closeable);
        } catch (Throwable thrown) {
            // Checked exceptions from close() escape unwrapped, though the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Registers a {@link Closeable} under a given {@code key} to the registry. In case the registry is already closed,
     * the {@link Closeable} is closed right away and not registered.
     *
     * @param closeable Closeable to register.
     */
    public final synchronized void registerWithKey(Object key, Closeable closeable) {
        try {
            key.getClass();
            closeable.getClass();

            if (closed) {
                closeable.close();
                return;
            }

            closeables.put(key, closeable);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unregisters (and returns) the {@link Closeable} with the provided key from the registry if it was previously
     * registered.
     *
     * @param key Key to retrieve the closeable for.
     * @return The {@link Closeable} that was previously registered under the given key.
     */
    public final synchronized Closeable unregister(Object key) {
        key.getClass();
        // Returns null when nothing is registered under key; the removed closeable is not closed.
        return closeables.remove(key);
    }

    /**
     * Closes all objects in this registry in the order in which they were registered and then clears it.
     */
    @Override
    public synchronized void close() {
        try {
            // Set before closing, so the registry counts as closed even if a close() below throws.
            closed = true;

            Throwable first = null;
            for (Closeable closeable : closeables.values()) {
                // If one close() throws, later closeables are still closed and the first failure is rethrown.
                try {
                    closeable.close();
                } catch (Throwable t) {
                    if (first == null) {
                        first = t;
                    } else if (first != t) {
                        first.addSuppressed(t);
                    }
                }
            }

            closeables.clear();
            if (first != null) {
                throw first;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so thrown is rethrown as is; the return type only lets callers write
        // throw.
        throw (T) thrown;
    }

}
