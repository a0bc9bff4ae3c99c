/*
 * Orders strings longest first by comparing b's length with a's. Arguments that are not Strings
 * throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class LengthDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((String) b).length(), ((String) a).length());
    }
}
