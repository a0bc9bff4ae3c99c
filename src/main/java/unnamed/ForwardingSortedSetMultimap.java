/*
 * Narrows the multimap wrapper to sorted value sets: the lookup, remove and replace methods and
 * valueComparator pass straight to a SortedSetMultimap delegate, whose results come back typed as
 * SortedSet.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedSet;

import javax.annotation.CheckForNull;

@NonnullByDefault2
public abstract class ForwardingSortedSetMultimap<K, V> extends com.google.common.collect.ForwardingSetMultimap<K, V>
        implements com.google.common.collect.SortedSetMultimap<K, V> {
    @Override
    public SortedSet<V> removeAll(@CheckForNull Object key) {
        return delegate().removeAll(key);
    }

    @Override
    public SortedSet<V> replaceValues(@org.checkerframework.checker.nullness.qual.Nullable K key, Iterable<? extends V> values) {
        return delegate().replaceValues(key, values);
    }

    @Override
    public SortedSet<V> get(@org.checkerframework.checker.nullness.qual.Nullable K key) {
        return delegate().get(key);
    }

    @Override
    @CheckForNull
    public Comparator<? super V> valueComparator() {
        return delegate().valueComparator();
    }

    @Override
    public abstract com.google.common.collect.SortedSetMultimap<K, V> delegate();
}
