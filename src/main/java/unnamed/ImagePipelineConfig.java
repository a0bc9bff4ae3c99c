/*
 * Builds two SourceSupplier pipelines from factories supplied by the caller or from defaults, and
 * hands out data sources from them. The cachedFactory supplier combines the cache source
 * (throttled when a ThrottleConfig is given), the network source and an output sink. The
 * uncachedFactory supplier puts Defaults.EMPTY_FACTORY in the cache slot and has no sink. Both
 * share one network factory instance and the same listener. The shorter constructors pass null for
 * the parts they omit, so every default is chosen in the last constructor.
 */
package unnamed;

public final class ImagePipelineConfig {
    public final AppContext context;
    public final ThrottleConfig config;
    public final RequestListener listener;

    public final SourceSupplier uncachedFactory;
    public final SourceSupplier cachedFactory;

    public ImagePipelineConfig(
            AppContext context,
            DataSource2.Factory cachedFactory
    ) {
        this(
                context,
                cachedFactory,
                null,
                null,
                null
        );
    }

    public ImagePipelineConfig(
            AppContext context,
            DataSource2.Factory cachedFactory,
            DataSource2.Factory networkFactory,
            OutputSink.Factory uncachedFactory,
            ThrottleConfig config
    ) {
        this(context, cachedFactory, networkFactory, uncachedFactory, config, null);
    }

    public ImagePipelineConfig(
            AppContext context,
            DataSource2.Factory cachedFactory,
            DataSource2.Factory networkFactory,
            OutputSink.Factory uncachedFactory,
            ThrottleConfig config,
            RequestListener listener
    ) {
        // Without a ThrottleConfig the cache factory is used unwrapped.
        DataSource2.Factory throttledCachedFactory =
                config != null
                        ? new ThrottledFactory(cachedFactory, config, -1000)
                        : cachedFactory;
        DataSource2.Factory throttledCachedSourceForNetworkFactory =
                networkFactory != null
                        ? networkFactory
                        : new NetworkFactories.Factory();
        // The constructor parameter uncachedFactory is the sink factory for the cached pipeline,
        // not the uncachedFactory field; when it is null, a DiskCacheFactory is created.
        OutputSink.Factory actualUncachedFactory =
                uncachedFactory == null ? new DiskCacheFactory(context, 5242880L) : uncachedFactory;
        this.cachedFactory = new SourceSupplier(
                context,
                throttledCachedFactory,
                throttledCachedSourceForNetworkFactory,
                actualUncachedFactory,
                1,
                null,
                listener
        );
        // Receives the same network factory object as the cached pipeline.
        this.uncachedFactory = new SourceSupplier(
                context,
                Defaults.EMPTY_FACTORY,
                throttledCachedSourceForNetworkFactory,
                null,
                1,
                null,
                listener
        );
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    public CachedSource createCachedSource() {
        return cachedFactory.createDataSource();
    }

    public CachedSource createUncachedSource() {
        return uncachedFactory.createDataSource();
    }

    public AppContext getContext() {
        return context;
    }

    /**
     * Never returns null; with no listener set, Listeners.NONE is returned.
     */
    public RequestListener getListener() {
        return listener != null ? listener : Listeners.NONE;
    }

    public ThrottleConfig getConfig() {
        // The local config below shadows the field and is never stored, so with no config each
        // call returns a newly created ThrottleConfig.
        if (config != null) {
            return config;
        }
        ThrottleConfig config = new ThrottleConfig();
        return config;
    }
}
