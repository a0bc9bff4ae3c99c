/*
 * Provides a String computed from a Context. get takes a Context from the injected provider and
 * hands it to provideNonNull, which runs ContextProviderUtils.provideContext and passes the result
 * through a null check that carries the @Provides message.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class ContextStringFactory implements Factory2<String> {

    public final Provider<Context> contextProvider;

    public ContextStringFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextStringFactory create(Provider<Context> contextProvider) {
        return new ContextStringFactory(contextProvider);
    }

    public static String provideNonNull(Context context) {
        return NullChecks.checkNotNull(
                ContextProviderUtils.provideContext(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideNonNull(contextProvider.get());
    }
}
