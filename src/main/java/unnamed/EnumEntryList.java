/*
 * Wraps an enum's entries array as a read-only, random-access List. Membership and index queries
 * are answered by ordinal lookup instead of a scan. contains, indexOf and lastIndexOf reject
 * non-enum arguments and then delegate to the typed *Enum methods. Serialization goes through a
 * proxy that holds the array, and direct deserialization is refused.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.RandomAccess;
import kotlin.enums.EnumEntries;

/**
 * Read-only list view of the entries of an enum class.
 */
public final class EnumEntryList<T extends Enum<T>> extends kotlin.collections.AbstractList<T> implements EnumEntries<T>, RandomAccess, Serializable {

  private final T[] entries;

  public EnumEntryList(final T[] entries) {
    this.entries = entries;
  }

  @Override
  public T get(int i) {
    // Throws IndexOutOfBoundsException for any i outside 0 until size before the array is read.
    kotlin.collections.AbstractList.Companion.checkElementIndex$kotlin_stdlib(i, entries.length);
    return entries[i];
  }

  @Override
  public int getSize() {
    return entries.length;
  }

  public boolean containsEnum(T element) {
    // Example: an element with ordinal 2 matches only if entries[2] is that same constant by
    // identity; an ordinal past the array end gives null and therefore false.
    return kotlin.collections.ArraysKt.getOrNull(entries, element.ordinal()) == element;
  }

  public int indexOfEnum(T element) {
    int ordinal = element.ordinal();
    return kotlin.collections.ArraysKt.getOrNull(entries, ordinal) == element ? ordinal : -1;
  }

  public int lastIndexOfEnum(T element) {
    // Only the element's ordinal position is checked, so there is at most one candidate index and
    // the first match is also the last.
    final int result = indexOfEnum(element);
    return result;
  }

  private final Object writeReplace() {
    return new kotlin.enums.EnumEntriesSerializationProxy<>(entries);
  }

  private final void readObject(final ObjectInputStream in) throws InvalidObjectException {
    throw new InvalidObjectException("Deserialization is supported via proxy only");
  }

  @Override
  public final boolean contains(Object o) {
    if (!(o instanceof Enum)) {
      return false;
    }
    return containsEnum((T) o);
  }

  @Override
  public final int indexOf(Object o) {
    if (!(o instanceof Enum)) {
      return -1;
    }
    return indexOfEnum((T) o);
  }

  @Override
  public final int lastIndexOf(Object o) {
    if (!(o instanceof Enum)) {
      return -1;
    }
    return lastIndexOfEnum((T) o);
  }

}
