/*
 * Filtered multimap view whose value collections are sets: most overrides call the parent method
 * and cast the result to Set, while i() builds its entry set from the wrapped multimap's h() and
 * x1().
 */
package unnamed;

import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

@NonnullByDefault2
public final class FilteredSetMultimap<K, V> extends com.google.common.collect.w<K, V> implements FilteredMultimap2<K, V> {
    public FilteredSetMultimap(Multimap<K, V> multimap, ElementPredicate<? super Map.Entry<K, V>> elementPredicate) {
        super(multimap, elementPredicate);
    }

    @Override
    public Set<V> a(@CheckForNull Object obj) {
        // These casts assume the parent returns Set instances; any other collection would throw
        // ClassCastException here.
        return (Set) super.a(obj);
    }

    @Override
    public Set<V> b(@Nullable2 K key, Iterable<? extends V> iterable) {
        return (Set) super.b(key, iterable);
    }

    @Override
    public Set<V> get(@Nullable2 K key) {
        return (Set) super.get(key);
    }

    @Override
    public Set<Map.Entry<K, V>> h() {
        return (Set) super.h();
    }

    @Override
    public Set<Map.Entry<K, V>> i() {
        return com.google.common.collect.p1.i(e().h(), x1());
    }

    @Override
    public Multimap<K, V> e() {
        // The cast assumes field g holds a Multimap.
        return (Multimap) this.g;
    }
}
