/*
 * Orders legacy messages with a wrapped comparator and breaks its ties by message id, so equal
 * keys still sort deterministically.
 */
package unnamed;

import com.torletor.lib_http.bean.SelfImLegacyMessageBean;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class IdTieBreakComparator<T> implements Comparator {
    public final Comparator primary;
    public IdTieBreakComparator(Comparator comparator){this.primary=comparator;
    }
    @Override
    public final int compare(Object a, Object b) {
        int result = primary.compare(a, b);
        if (result!= 0) {
            return result;
        }
        // Both arguments must be SelfImLegacyMessageBean, or the casts throw ClassCastException.
        return ComparisonsKt.compareValues(
                ((SelfImLegacyMessageBean)a).getId(),
                ((SelfImLegacyMessageBean)b).getId()
        );
    }
}
