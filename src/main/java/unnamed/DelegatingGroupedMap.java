/*
 * Abstract Guava Multimap that forwards each Multimap operation, as well as equals and hashCode,
 * to the Multimap returned by delegate(). Subclasses supply delegate() and can override single
 * methods to add checks or side effects, while everything else passes through unchanged. The
 * collection views come straight from the delegate, so reads and writes through them act on the
 * delegate's storage.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

@NonnullByDefault2
public abstract class DelegatingGroupedMap<K, V> extends com.google.common.collect.ForwardingObject implements com.google.common.collect.Multimap<K, V> {
    @Override
    public Map<K, Collection<V>> asMap() {
        return delegate().asMap();
    }

    /**
     * Called on every operation, so it must keep returning the same multimap; otherwise calls
     * would split across different stores.
     */
    @Override
    public abstract com.google.common.collect.Multimap<K, V> delegate();

    @Override
    public Collection<Map.Entry<K, V>> entries() {
        return delegate().entries();
    }

    @Override
    public Set<K> keySet() {
        return delegate().keySet();
    }

    @Override
    public com.google.common.collect.Multiset<K> keys() {
        return delegate().keys();
    }

    /**
     * Returns the delegate's answer, which is true when the multimap changed; a duplicate
     * key-value pair in a set-backed multimap gives false.
     */
    @Override
    public boolean put(@org.checkerframework.checker.nullness.qual.Nullable K k, @org.checkerframework.checker.nullness.qual.Nullable V v) {
        return delegate().put(k, v);
    }

    @Override
    public boolean putAll(com.google.common.collect.Multimap<? extends K, ? extends V> groupedMap) {
        return delegate().putAll(groupedMap);
    }

    @Override
    public boolean putAll(@org.checkerframework.checker.nullness.qual.Nullable K k, Iterable<? extends V> iterable) {
        return delegate().putAll(k, iterable);
    }

    @Override
    public Collection<V> removeAll(@CheckForNull Object obj) {
        return delegate().removeAll(obj);
    }

    @Override
    public Collection<V> replaceValues(@org.checkerframework.checker.nullness.qual.Nullable K k, Iterable<? extends V> iterable) {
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

    @Override
    public boolean equals(@CheckForNull Object obj) {
        // The identity check lets a wrapper equal itself directly. Otherwise equality is the
        // delegate's, so a wrapper equals any multimap with the same mappings.
        return obj == this || delegate().equals(obj);
    }

    @Override
    public Collection<V> get(@org.checkerframework.checker.nullness.qual.Nullable K k) {
        return delegate().get(k);
    }

    @Override
    public int hashCode() {
        // Uses the delegate's hash, which keeps it consistent with equals.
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
