/*
 * get delegates to the static provideService, which calls the module's provide on every call;
 * nothing is cached here, so each get may return a new Dependency.
 */
package unnamed;

/**
 * Factory that provides a Dependency from a FeatureFlag module.
 */
public final class ServiceProvider implements Factory<Dependency> {

    public final FeatureFlag module;

    public ServiceProvider(FeatureFlag module) {
        this.module = module;
    }

    public static Dependency provideService(FeatureFlag module) {
        return module.provide();
    }

    public static ServiceProvider create(FeatureFlag module) {
        return new ServiceProvider(module);
    }

    @Override
    public Dependency get() {
        return provideService(module);
    }
}
