/*
 * A key-filtered view over a MultiListMap whose overrides cast the superclass results to List,
 * giving the list-typed returns MultiListMap requires. The filtering itself lives in
 * KeyFilteredMultimap.
 */
package unnamed;

import java.util.List;

import javax.annotation.CheckForNull;

@NonnullByDefault
public final class FilteredListMultimap<K extends Object, V extends Object> extends KeyFilteredMultimap<K, V> implements MultiListMap<K, V> {
     public FilteredListMultimap(MultiListMap<K, V> unfiltered, ElementPredicate<? super K> keyPredicate) {
        super(unfiltered, keyPredicate);
    }

    @Override
    public MultiListMap<K, V> getDelegate() {
        // The constructor accepts only a MultiListMap, so the delegate stored in the superclass
        // has that type.
        return (MultiListMap<K, V>) super.getDelegate();
    }

  
    @Override
    public List<V> removeAll(@CheckForNull Object key) {
        return (List<V>) super.removeAll(key);
    }

    @Override
    public List<V> replaceValues(@Nullable2 K key, Iterable<? extends V> values) {
        return (List<V>) super.replaceValues(key, values);
    }
  
    @Override
    public List<V> get(@Nullable2 K key) {
        return (List<V>) super.get(key);
    }
}
