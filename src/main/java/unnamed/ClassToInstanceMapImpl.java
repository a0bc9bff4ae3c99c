/*
 * Maps type tokens to instances of that type, keeping them in one backing map that the forwarding
 * base class reads through delegate(). Writes go through putInstance, which hands the key to
 * putTypedInstance; put and putAll throw, and entries seen through entrySet refuse setValue, so
 * writes through this map's API always pass the T-bound typed signatures. Token keys pass through
 * Y2 on both read and write, while Class keys are turned into tokens with TypeToken.of.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Maps;
import com.google.common.reflect.TypeToken;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

@Annotation3
public final class ClassToInstanceMapImpl<B> extends com.google.common.collect.x<TypeToken<? extends B>, B> implements ClassToInstanceMap<B> {
    /**
     * Sole storage: reads and writes of this map end here, via delegate() or the typed helpers.
     */
    public final Map<TypeToken<? extends B>, B> backingMap = Maps.Y();

    /**
     * Entry wrapper that forwards reads to the wrapped entry but refuses setValue, so a value
     * can't be swapped in through an entry view.
     */
    public static final class ForwardingEntry<K, V> extends ForwardingMapEntry<K, V> {
        public final Map.Entry<K, V> entry;

        public ForwardingEntry(Map.Entry<K, V> entryDelegate) {
            this.entry = Preconditions4.checkNotNull(entryDelegate);
        }

        /**
         * Raw-typed bridge to wrapEntries; the anonymous set below calls it on its delegate's
         * iterator.
         */
        public static Iterator wrapIterator(Iterator iterator) {
            return wrapEntries(iterator);
        }

        public static <K, V> Iterator<Map.Entry<K, V>> wrapEntries(Iterator<Map.Entry<K, V>> iterator) {
            // Wrapping is lazy: each entry is wrapped as the iterator yields it, not up front.
            return Iterators.transform(iterator, entry -> new ForwardingEntry<>(entry));
        }

        public static <K, V> Set<Map.Entry<K, V>> wrapEntrySet(final Set<Map.Entry<K, V>> entrySet) {
            // Only iterator and the two toArray methods are overridden; toArray goes through
            // standardToArray instead of the delegate's own toArray.
            return new ForwardingSet<Map.Entry<K, V>>() {
                @Override
                public Set<Map.Entry<K, V>> delegate() {
                    return entrySet;
                }

                @Override
                public Iterator<Map.Entry<K, V>> iterator() {
                    return ForwardingEntry.wrapIterator(super.iterator());
                }

                @Override
                public Object[] toArray() {
                    return standardToArray();
                }

                @Override
                public <T> T[] toArray(T[] tArr) {
                    return standardToArray(tArr);
                }
            };
        }

        @Override
        public Map.Entry<K, V> delegate() {
            return this.entry;
        }

        @Override
        @Nullable
        public V setValue(@Nullable V v) {
            // Always throws, so values can't be replaced through entrySet().
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Map<TypeToken<? extends B>, B> delegate() {
        return this.backingMap;
    }

    @CheckForNull
    private <T extends B> T getTypedInstance(TypeToken<T> type) {
        // The unchecked cast relies on the value having been stored under this token via
        // putTypedInstance; a direct write into backingMap bypasses that link.
        return (T) this.backingMap.get(type);
    }

    @CheckForNull
    public final <T extends B> T putTypedInstance(TypeToken<T> type, @Nullable T value) {
        return (T) this.backingMap.put(type, value);
    }

    @Override
    @CheckForNull
    public <T extends B> T getInstance(TypeToken<T> type) {
        // The token goes through Y2 before lookup, as in the token form of putInstance, so token
        // reads and writes use the same key form.
        return getTypedInstance(type.Y2());
    }

    @Override
    @CheckForNull
    public <T extends B> T putInstance(TypeToken<T> type, @Nullable T value) {
        return putTypedInstance(type.Y2(), value);
    }

    @Override
    public Set<Map.Entry<TypeToken<? extends B>, B>> entrySet() {
        // Entries handed out are wrapped, so setValue on any of them throws.
        return ForwardingEntry.wrapEntrySet(super.entrySet());
    }

    @Override
    @Deprecated
    @CheckForNull
    public B put(TypeToken<? extends B> key, @Nullable B value) {
        // Untyped writes are refused, so no value is stored without passing the typed signature.
        throw new UnsupportedOperationException("Please use putInstance() instead.");
    }

    @Override
    @Deprecated
    public void putAll(Map<? extends TypeToken<? extends B>, ? extends B> map) {
        throw new UnsupportedOperationException("Please use putInstance() instead.");
    }

    @Override
    @CheckForNull
    public <T extends B> T putInstance(Class<T> type, @Nullable T value) {
        // Class keys become TypeToken.of(type), without the Y2 step applied to token keys.
        return putTypedInstance(TypeToken.of(type), value);
    }

    @Override
    @CheckForNull
    public <T extends B> T getInstance(Class<T> type) {
        return getTypedInstance(TypeToken.of(type));
    }
}
