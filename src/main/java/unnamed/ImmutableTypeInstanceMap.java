/*
 * Maps type tokens to instances of those types in a read-only map. Pairs are collected by Builder
 * in a Guava ImmutableMap.Builder, and lookups read the resulting map, which delegate() also hands
 * to the superclass. Every mutating method shown throws UnsupportedOperationException.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;
import com.google.common.reflect.TypeToken;

import java.util.Map;

import javax.annotation.CheckForNull;

@Annotation3
public final class ImmutableTypeInstanceMap<B> extends com.google.common.collect.x<TypeToken<? extends B>, B> implements TypeInstanceMap<B> {
    public final ImmutableMap<TypeToken<? extends B>, B> map;

    public ImmutableTypeInstanceMap(ImmutableMap<TypeToken<? extends B>, B> map) {
        this.map = map;
    }

    public static <B> Builder<B> builder() {
        return new Builder<>();
    }

    public static <B> ImmutableTypeInstanceMap<B> empty() {
        return new ImmutableTypeInstanceMap<>(ImmutableMap.of());
    }

    @Override
    @CheckForNull
    public <T extends B> T getInstance(TypeToken<T> type) {
        // Applies Y2() to the token just as Builder.putToken does to its keys, so lookups match
        // the keys putToken stored; a missing key gives null.
        return getInstanceOrNull(type.Y2());
    }

    @Deprecated
    @Override
    public void putAll(Map<? extends TypeToken<? extends B>, ? extends B> map) {
        throw new UnsupportedOperationException();
    }

    /** @throws UnsupportedOperationException always */
    @Deprecated
    @Override
    @CheckForNull
    public <T extends B> T putInstance(Class<T> type, T value) {
        throw new UnsupportedOperationException();
    }

    @Override
    @CheckForNull
    public <T extends B> T getInstanceByClass(Class<T> type) {
        // Wraps the class with TypeToken.of, the same key form that putClass stores.
        return getInstanceOrNull(TypeToken.of(type));
    }

    /** @throws UnsupportedOperationException always */
    @Deprecated
    @Override
    @CheckForNull
    public <T extends B> T putInstanceByToken(TypeToken<T> token, T inst) {
        throw new UnsupportedOperationException();
    }

    /** @throws UnsupportedOperationException always */
    @CheckForNull
    @Deprecated
    @Override
    public B put(TypeToken<? extends B> key, B value) {
        throw new UnsupportedOperationException();
    }

    @CheckForNull
    public final <T extends B> T getInstanceOrNull(TypeToken<T> key) {
        // The unchecked cast holds because the builder methods only pair a key for T with a value
        // of type T.
        return (T) map.get(key);
    }

    @Override
    public Map<TypeToken<? extends B>, B> delegate() {
        return map;
    }

    /** A builder for creating immutable type-to-instance maps. */
    public static final class Builder<B> {
        /**
         * Guava's builder rejects null keys or values, and build() throws IllegalArgumentException
         * if the same key was put twice.
         */
        public final ImmutableMap.Builder<TypeToken<? extends B>, B> builder = ImmutableMap.builder();

        public Builder() {
        }
        public ImmutableTypeInstanceMap<B> build() {
            return new ImmutableTypeInstanceMap<>(builder.build());
        }

        public <T extends B> Builder<B> putToken(TypeToken<T> key, T value) {
            builder.put(key.Y2(), value);

            return this;
        }

        public <T extends B> Builder<B> putClass(Class<T> key, T value) {
            builder.put(TypeToken.of(key), value);

            return this;
        }
    }
}
