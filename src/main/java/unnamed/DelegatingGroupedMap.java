package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * Forwards every GroupedMap call to delegate(). Overriding put does not change putAll or
 * putAllValues, which forward directly. Writes through asMap, entries, keys or values also go
 * straight to the delegate.
 */
@NonnullByDefault2
public abstract class DelegatingGroupedMap<K, V> extends DelegatingObject implements GroupedMap<K, V> {
    @Override
    public Map<K, Collection<V>> asMap() {
        return delegate().asMap();
    }

    @Override
    public abstract GroupedMap<K, V> delegate();

    @Override
    public Collection<Map.Entry<K, V>> entries() {
        return delegate().entries();
    }

    @Override
    public Set<K> keySet() {
        return delegate().keySet();
    }

    @Override
    public com.google.common.collect.b1<K> keys() {
        return delegate().keys();
    }

    @Override
    public boolean put(@Nullable2 K k, @Nullable2 V v) {
        return delegate().put(k, v);
    }

    @Override
    public boolean putAll(GroupedMap<? extends K, ? extends V> groupedMap) {
        return delegate().putAll(groupedMap);
    }

    @Override
    public boolean putAllValues(@Nullable2 K k, Iterable<? extends V> iterable) {
        return delegate().putAllValues(k, iterable);
    }

    @Override
    public Collection<V> removeAll(@CheckForNull Object obj) {
        return delegate().removeAll(obj);
    }

    @Override
    public Collection<V> replaceValues(@Nullable2 K k, Iterable<? extends V> iterable) {
        return delegate().replaceValues(k, iterable);
    }

    @Override
    public Collection<V> values() {
        return delegate().values();
    }

    @Override
    public void clear() {
        delegate().clear();
    }

    @Override
    public boolean containsKey(@CheckForNull Object obj) {
        return delegate().containsKey(obj);
    }

    @Override
    public boolean containsValue(@CheckForNull Object obj) {
        return delegate().containsValue(obj);
    }

    @Override
    public boolean containsEntry(@CheckForNull Object obj, @CheckForNull Object obj2) {
        return delegate().containsEntry(obj, obj2);
    }

    /**
     * Equality and hash follow the delegate, so a wrapper and its delegate compare equal from this
     * side.
     */
    @Override
    public boolean equals(@CheckForNull Object obj) {
        return obj == this || delegate().equals(obj);
    }

    @Override
    public Collection<V> get(@Nullable2 K k) {
        return delegate().get(k);
    }

    @Override
    public int hashCode() {
        return delegate().hashCode();
    }

    @Override
    public boolean isEmpty() {
        return delegate().isEmpty();
    }

    @Override
    public boolean remove(@CheckForNull Object obj, @CheckForNull Object obj2) {
        return delegate().remove(obj, obj2);
    }

    @Override
    public int size() {
        return delegate().size();
    }
}
