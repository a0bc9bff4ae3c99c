/*
 * Implements Cleaner2 on one shared java.lang.ref.Cleaner: each register call schedules cleanup to
 * run once obj becomes phantom-reachable, and returns the registration wrapped in a CleanableRef.
 */
package uniffi.livekit_datatrack;

import java.lang.ref.Cleaner;
import java.util.Objects;

public final class CleanerRegistry implements Cleaner2 {
    public final Cleaner cleaner = Cleaner.create();

    @Override
    public Cleaner2.CleanerHandle register(Object obj, Runnable cleanup) {
        return new CleanableRef(Objects.requireNonNull(this.cleaner.register(obj, cleanup)));
    }

    public final Cleaner getCleaner() {
        return this.cleaner;
    }
}
