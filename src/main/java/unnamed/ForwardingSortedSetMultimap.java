package unnamed;

import java.util.Comparator;
import java.util.SortedSet;

import javax.annotation.CheckForNull;

/**
 * Narrows results to SortedSet by passing each call to a SortedSetMultimap delegate. comparator
 * may return null.
 */
@NonnullByDefault2
public abstract class ForwardingSortedSetMultimap<K, V> extends ForwardingSetMultimap<K, V>
        implements SortedSetMultimap<K, V> {
    @Override
    public SortedSet<V> removeAll(@CheckForNull Object key) {
        return delegate().removeAll(key);
    }

    @Override
    public SortedSet<V> replaceValues(@Nullable2 K key, Iterable<? extends V> values) {
        return delegate().replaceValues(key, values);
    }

    @Override
    public SortedSet<V> get(@Nullable2 K key) {
        return delegate().get(key);
    }

    @Override
    @CheckForNull
    public Comparator<? super V> comparator() {
        return delegate().comparator();
    }

    @Override
    public abstract SortedSetMultimap<K, V> delegate();
}
