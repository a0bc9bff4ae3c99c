/*
 * A live Collection view over the values of a ValueMap. clear, contains and size go straight to
 * the map, and iteration wraps the map's entry iterator with Maps.R0. Removals walk the map's
 * entryView and touch only entries that pass entryPredicate, so removing through the view changes
 * the backing map.
 */
package unnamed;

import com.google.common.base.Predicates;
import com.google.common.collect.Maps;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

@NonnullByDefault2
public final class MapValuesView<K, V> extends AbstractCollection<V>{
  public MapValuesView(ValueMap<K, V> backingMap) {
    this.backingMap = Preconditions2.checkNotNull(backingMap);
  }

  public final ValueMap<K, V> backingMap;

  @Override
  public void clear() {
    backingMap.clear();
  }

  @Override
  public boolean contains(@CheckForNull Object o) {
    return backingMap.containsValue(o);
  }

  @Override
  public Iterator<V> iterator() {
    return Maps.R0(backingMap.entries().iterator());
  }

  @Override
  public boolean remove(@CheckForNull Object o) {
    ElementPredicate<? super Map.Entry<K, V>> predicate = backingMap.entryPredicate();
    Iterator<Map.Entry<K, V>> entryIterator = backingMap.entryView().entries().iterator();

    while (entryIterator.hasNext()) {
      Map.Entry<K, V> entry = entryIterator.next();
      // Only the first entry that passes the predicate and holds an equal value is removed. A
      // value stored under keys a and b therefore needs two calls.
      if (predicate.apply(entry) && Objects2.equal(entry.getValue(), o)) {
        entryIterator.remove();
        return true;
      }
    }

    return false;
  }

  @Override
  public boolean removeAll(Collection<?> c) {
    return Iterables2.removeIf(
        backingMap.entryView().entries(),
        Predicates.d(
            backingMap.entryPredicate(), Maps.T0(Predicates.n(c))));
  }

  @Override
  public boolean retainAll(Collection<?> c) {
    return Iterables2.removeIf(
        backingMap.entryView().entries(),
        Predicates.d(
            backingMap.entryPredicate(), Maps.T0(Predicates.q(Predicates.n(c)))));
  }

  @Override
  public int size() {
    return backingMap.size();
  }
}
