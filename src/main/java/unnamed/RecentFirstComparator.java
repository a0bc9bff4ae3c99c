/*
 * Orders ConversationUpdate items by descending sortKey; compareValues ranks null lowest, so null
 * keys come last.
 */
package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class RecentFirstComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T left, T right) {
        return ComparisonsKt.compareValues(((ConversationData.ConversationUpdate) right).sortKey, ((ConversationData.ConversationUpdate) left).sortKey);
    }
}
