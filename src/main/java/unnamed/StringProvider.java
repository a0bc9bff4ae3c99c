/*
 * Singleton factory: create() returns the one instance held by InstanceHolder, and get() reads the
 * context string and passes it to NullChecks.checkNotNull along with the provider error message.
 */
package unnamed;

public final class StringProvider implements Factory2<String> {
    public static StringProvider create() {
        return InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        public static final StringProvider INSTANCE = new StringProvider();

        public static StringProvider getInstance() {
            return INSTANCE;
        }
    }

    public static String provideNonNull() {
        String domain = ContextProviderUtils.getContext();
        return NullChecks.checkNotNull(domain, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideNonNull();
    }

}
