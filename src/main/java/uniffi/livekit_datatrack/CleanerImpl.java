/*
 * Implements Cleaner2 on top of java.lang.ref.Cleaner and wraps each Cleanable in a
 * RegisteredCleanable, so callers can run the task early.
 */
package uniffi.livekit_datatrack;

import java.util.Objects;

import java.lang.ref.Cleaner;

public final class CleanerImpl implements Cleaner2 {
    /**
     * Cleaner.create starts its own cleaner thread, one per instance of this class.
     */
    public final Cleaner cleaner = Cleaner.create();

    @Override
    public CleanerHandle register(Object value, Runnable cleanUpTask) {
        value.getClass();
        cleanUpTask.getClass();

        return new RegisteredCleanable(Objects.requireNonNull(cleaner.register(value, cleanUpTask)));
    }
}
