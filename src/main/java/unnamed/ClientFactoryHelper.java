/*
 * Creates a LiveKitComponent through the given factory, passing the Android context and the
 * caller's overrides as the factory's module argument.
 */
package unnamed;

import android.content.Context;

import io.livekit.android.LiveKitOverrides;
import io.livekit.android.dagger.LiveKitComponent;
import io.livekit.android.dagger.OverridesModule;

public final class ClientFactoryHelper {
    public static final LiveKitComponent createClient(
            LiveKitComponent.Factory builder,
            Context context,
            LiveKitOverrides overrides) {
        // The overrides reach the builder only wrapped in an OverridesModule.
        return builder.create(context, new OverridesModule(overrides));
    }
}
