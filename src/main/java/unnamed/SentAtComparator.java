/*
 * Orders legacy messages by ascending sentAtMillis; equal times compare as 0 for
 * IdTieBreakComparator to resolve by id. Arguments must be SelfImLegacyMessageBean.
 */
package unnamed;

import com.torletor.lib_http.bean.SelfImLegacyMessageBean;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class SentAtComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(
                ((SelfImLegacyMessageBean)a).getSentAtMillis(),
                ((SelfImLegacyMessageBean)b).getSentAtMillis());
    }
}
