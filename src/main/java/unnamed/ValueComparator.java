/*
 * Wraps another comparator over Triples and breaks its ties by the third element, cast to
 * Comparable.
 */
package unnamed;

import java.util.Comparator;

// Falls back to the popularity value, highest first.
public final class ValueComparator<T> implements Comparator {
    public final Comparator comparator;

    public ValueComparator(final Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(final Object t, final Object t2) {
        final int n = this.comparator.compare(t, t2);
        if (n != 0) {
            return n;
        }

        // t2 goes first, reversing the order; since compareValues ranks null lowest, a null third
        // sorts last.
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((kotlin.Triple) t2).getThird(), (Comparable) ((kotlin.Triple) t).getThird());
    }
}
