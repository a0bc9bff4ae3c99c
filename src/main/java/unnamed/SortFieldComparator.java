/*
 * Wraps another comparator over Triples whose first element is a StoryMeetingItemBean; it returns
 * a nonzero wrapped result as is, so the sort field only breaks ties.
 */
package unnamed;

import com.torletor.lib_http.bean.StoryMeetingItemBean;

import java.util.Comparator;

// Falls back to the item's sort field, ascending.
public final class SortFieldComparator<T> implements Comparator {
    public final Comparator comparator;

    public SortFieldComparator(final Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(final Object t, final Object t2) {
        final int n = this.comparator.compare(t, t2);
        if (n != 0) {
            return n;
        }

        // Unlike the id comparator, t comes before t2 here, so smaller values lead and a null sort
        // value, if one occurs, sorts first.
        return kotlin.comparisons.ComparisonsKt.compareValues(((StoryMeetingItemBean) ((kotlin.Triple) t).getFirst()).getSort(),
                ((StoryMeetingItemBean) ((kotlin.Triple) t2).getFirst()).getSort());
    }
}
