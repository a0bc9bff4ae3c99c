/*
 * Wraps a comparator and, on a tie, falls back to ConversationUpdate.tieBreaker in descending
 * order, so both items must be ConversationUpdate or the cast throws.
 */
package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class TieBreakComparator<T> implements Comparator<T> {
    public final Comparator<T> delegate;

    public TieBreakComparator(Comparator<T> comparator) {
        this.delegate = comparator;
    }

    @Override
    public final int compare(T a, T b) {
        int result = this.delegate.compare(a, b);
        return result != 0 ? result : ComparisonsKt.compareValues(((ConversationData.ConversationUpdate) b).tieBreaker, ((ConversationData.ConversationUpdate) a).tieBreaker);
    }
}
