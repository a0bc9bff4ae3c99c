package unnamed;

import dagger.internal.Factory;
import io.livekit.android.dagger.OverridesModule;

/**
 * Reads the flag on every get, so a change shows up on the next call.
 */
public final class BooleanProvider implements Factory<Boolean>{
    public final OverridesModule source;

    public static BooleanProvider of(OverridesModule source) {
        return new BooleanProvider(source);
    }

    public BooleanProvider(OverridesModule source) {
        this.source = source;
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(isEnabled(this.source));
    }

    public static boolean isEnabled(OverridesModule instance) {
        return instance.disableAudioPrewarm();
    }
}
