/*
 * Adapts a FeatureFlag to the Factory interface. Each get() call asks the flag again and boxes the
 * answer, so later changes to the flag show through.
 */
package unnamed;

public final class BooleanProvider implements Factory<Boolean>{
    public final FeatureFlag source;

    public static BooleanProvider of(FeatureFlag source) {
        return new BooleanProvider(source);
    }

    public BooleanProvider(FeatureFlag source) {
        this.source = source;
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(isEnabled(this.source));
    }

    /**
     * Plain delegation; a null instance throws NullPointerException here on the first get().
     */
    public static boolean isEnabled(FeatureFlag instance) {
        return instance.isEnabled();
    }
}
