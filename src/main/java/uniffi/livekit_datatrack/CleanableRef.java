/*
 * Wraps a java.lang.ref.Cleaner.Cleanable so it can be returned as a Cleaner2.CleanerHandle, and
 * clean() forwards to the wrapped cleanable.
 */
package uniffi.livekit_datatrack;

import java.lang.ref.Cleaner;

public final class CleanableRef implements Cleaner2.CleanerHandle {
    public final Cleaner.Cleanable cleanable;

    public CleanableRef(Cleaner.Cleanable cleanable) {
        this.cleanable = cleanable;
    }

    public final Cleaner.Cleanable getCleanable() {
        return this.cleanable;
    }

    @Override
    public void clean() {
        this.cleanable.clean();
    }
}
