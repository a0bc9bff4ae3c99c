package unnamed;

import android.content.Context;

public final class ClientFactoryHelper {
    public static final ClientBuilder createClient(
            ClientBuilder.Builder builder,
            Context context,
            js6 overrides) {
        // The overrides reach the builder only wrapped in a FeatureFlag.
        return builder.build(context, new FeatureFlag(overrides));
    }
}
