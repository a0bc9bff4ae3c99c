/*
 * Adapts a java.lang.ref.Cleaner.Cleanable to Cleaner2.CleanerHandle. clean runs the registered
 * task right away, and a Cleanable runs its task at most once.
 */
package uniffi.livekit_datatrack;

import java.lang.ref.Cleaner;

public final class RegisteredCleanable implements Cleaner2.CleanerHandle {
    public final Cleaner.Cleanable cleanable;

    @Override
    public void clean() {
        this.cleanable.clean();
    }

    public RegisteredCleanable(Cleaner.Cleanable cleanable) {
        cleanable.getClass();
        this.cleanable = cleanable;
    }
}
