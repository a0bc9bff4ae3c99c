/*
 * Orders timeline items by the delegate comparator and breaks its ties by item id, so items the
 * delegate ranks equal still get a fixed order when sorted.
 */
package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class TimelineIdTieBreakComparator<T>
implements Comparator {
    public final Comparator delegate;

    public TimelineIdTieBreakComparator(Comparator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object a, Object b) {
        ChatMessageWrapper.TimelineItem left = (ChatMessageWrapper.TimelineItem) a;
        ChatMessageWrapper.TimelineItem right = (ChatMessageWrapper.TimelineItem) b;
        int result = this.delegate.compare(a, b);
        if (result != 0) {
            return result;
        }
        // Kotlin's compareValues puts a null id before any non-null one.
        return ComparisonsKt.compareValues(left.id, right.id);
    }
}
