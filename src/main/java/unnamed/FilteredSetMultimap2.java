/*
 * Narrows the collection results of FilteredMultimap to Set for a multimap filtered by a key
 * predicate. get, entries, removeAll and replaceValues cast the parent's results to Set. These
 * casts only hold if the parent returns Set instances; any other result fails with
 * ClassCastException at the call. createEntries supplies an entries view that is itself a Set.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

@NonnullByDefault2
public final class FilteredSetMultimap2<K, V> extends FilteredMultimap<K, V> implements FilteredMultimap2<K, V> {
    public FilteredSetMultimap2(Multimap<K, V> multimap, ElementPredicate<? super K> keyPredicate) {
        super(multimap, keyPredicate);
    }

    @Override
    public Multimap<K, V> unfiltered() {
        // Returns the parent's unfiltered field, viewed as a Multimap.
        return (Multimap) this.unfiltered;
    }

    @Override
    public Set<V> get(@Nullable2 K key) {
        return (Set) super.get(key);
    }

    @Override
    public Set<Map.Entry<K, V>> entries() {
        return (Set) super.entries();
    }

    @Override
    public Set<Map.Entry<K, V>> createEntries() {
        return new EntrySet();
    }

    /**
     * Inner class, so each view is bound to the enclosing multimap instance.
     */
    public class EntrySet extends FilteredMultimap<K, V>.Entries implements Set<Map.Entry<K, V>> {
        public EntrySet() {
            super();
        }

        @Override
        public int hashCode() {
            return com.google.common.collect.p1.k(this);
        }

        @Override
        public boolean equals(@CheckForNull Object o) {
            return com.google.common.collect.p1.g(this, o);
        }
    }

    @Override
    public Set<V> removeAll(@CheckForNull Object key) {
        return (Set) super.removeAll(key);
    }

    @Override
    public Set<V> replaceValues(@Nullable2 K key, Iterable<? extends V> values) {
        return (Set) super.replaceValues(key, values);
    }
}
