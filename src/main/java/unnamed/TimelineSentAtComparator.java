/*
 * Orders timeline items by sentAtMillis, earliest first, through Kotlin's compareValues;
 * TimelineIdTieBreakComparator can wrap it to settle equal send times by id.
 */
package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class TimelineSentAtComparator<T>
implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        ChatMessageWrapper.TimelineItem left = (ChatMessageWrapper.TimelineItem) a;
        ChatMessageWrapper.TimelineItem right = (ChatMessageWrapper.TimelineItem) b;
        return ComparisonsKt.compareValues((Long) left.sentAtMillis, (Long) right.sentAtMillis);
    }
}
