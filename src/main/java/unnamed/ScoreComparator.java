/*
 * Compares Triples by their second element, passing t2 before t so the natural order is reversed
 * and larger values lead.
 */
package unnamed;

import java.util.Comparator;

// Orders by score, highest first.
public final class ScoreComparator<T> implements Comparator {
    @Override
    public final int compare(final Object t, final Object t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((kotlin.Triple) t2).getSecond(), (Comparable) ((kotlin.Triple) t).getSecond());
    }
}
