package unnamed;

import java.util.Map;

import javax.inject.Provider;

public final class MapProviderFactory<K, V> extends BaseMapFactory<K, V, Provider<V>>
        implements
        ValueFactory<Map<K, Provider<V>>> {

    /**
     * Returns a new {@link Builder}.
     */
    public static <K, V> Builder<K, V> builder(int size) {
        return new Builder<>(size);
    }

    /**
     * Creates a {@link Provider} of {@code Map<K, Provider<V>>} values from a
     * {@link Map} of {@link Provider} producers.
     */
    public MapProviderFactory(Map<K, Provider<V>> contributingMap) {
        super(contributingMap);
    }

    @Override
    public Map<K, Provider<V>> get() {
        // Hands out providers, not values. Getting each value is left to its provider.
        return contributingMap();
    }

    /**
     * A builder for {@link MapProviderFactory}.
     */
    public static final class Builder<K, V> extends BaseMapFactory.Builder<K, V, Provider<V>> {

        public Builder(int size) {
            super(size);
        }

        @Override
        public Builder<K, V> put(K key, Provider<V> providerOfValue) {
            // Overridden only to narrow the return type, so calls can be chained.
            super.put(key, providerOfValue);
            return this;
        }

        @Override
        public Builder<K, V> putAll(Provider<Map<K, Provider<V>>> mapProvider) {
            super.putAll(mapProvider);
            return this;
        }

        /**
         * Returns a new {@link MapProviderFactory}.
         */
        public MapProviderFactory<K, V> build() {
            // The factory is made from map as it stands when build is called.
            return new MapProviderFactory<>(map);
        }
    }
}
