/*
 * Adapts a Comparator to Guava's Ordering by delegating comparison, equality, hash code and text
 * to the wrapped comparator. Two instances are equal exactly when their comparators are equal.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;

import javax.annotation.CheckForNull;

@NonnullByDefault2
public final class ComparatorOrdering<T> extends com.google.common.collect.Ordering<T> implements Serializable {
  final Comparator<T> comparator;

  public ComparatorOrdering(Comparator<T> comparator) {
    // A null comparator fails here with NullPointerException, not later in compare.
    this.comparator = com.google.common.base.Preconditions.checkNotNull(comparator);
  }

  @Override
  public int compare(@org.checkerframework.checker.nullness.qual.Nullable T a, @org.checkerframework.checker.nullness.qual.Nullable T b) {
    // Null handling is whatever the wrapped comparator does.
    return this.comparator.compare(a, b);
  }

  @Override
  public boolean equals(@CheckForNull Object object) {
    if (object == this) {
      return true;
    } else if (object instanceof ComparatorOrdering) {
      ComparatorOrdering<?> that = (ComparatorOrdering)object;
      return this.comparator.equals(that.comparator);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return this.comparator.hashCode();
  }

  @Override
  public String toString() {
    return this.comparator.toString();
  }

  /**
   * Serialization also needs the wrapped comparator to be serializable.
   */
  private static final long serialVersionUID = 0L;
}
