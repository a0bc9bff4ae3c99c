/*
 * Wraps another comparator over Triples whose first element is a StoryMeetingItemBean; it returns
 * the wrapped result unless that is zero, and only ties reach the id comparison.
 */
package unnamed;

import com.torletor.lib_http.bean.StoryMeetingItemBean;

import java.util.Comparator;

// Falls back to the item id, highest first.
public final class IdComparator<T> implements Comparator {
    public final Comparator comparator;

    public IdComparator(final Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(final Object t, final Object t2) {
        final int n = this.comparator.compare(t, t2);
        if (n != 0) {
            return n;
        }

        // t2 is passed before t to reverse the natural order; because compareValues ranks null
        // lowest, a null id, if one occurs, sorts after all others.
        return kotlin.comparisons.ComparisonsKt.compareValues(((StoryMeetingItemBean) ((kotlin.Triple) t2).getFirst()).getId(), ((StoryMeetingItemBean) ((kotlin.Triple) t).getFirst()).getId());
    }
}
