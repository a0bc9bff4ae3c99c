/*
 * Orders story items by weighted random sampling. Each item draws a clamped uniform key U and
 * raises it to 1/w, where w grows with its play count, so popular items tend to get larger keys.
 * Items are then sorted by that key, with popularity, sort field and id breaking ties. A fresh
 * Random seeded from nanoTime makes the order vary between calls.
 */
package unnamed;

import kotlin.random.RandomKt;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;
import com.torletor.lib_http.bean.StoryMeetingItemBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class WeightedSorter {

    public static final WeightedSorter INSTANCE = new WeightedSorter();

    /**
     * Computes U^(1/w).
     */
    public final double power(final double x, final double w) {
        // Example: x = 0.25 and w = 2 give 0.5; for x in (0,1), a larger w pushes the result
        // toward 1.
        return Math.pow(x, 1.0 / w);
    }

    /**
     * Performs Weighted Random Sampling without replacement.
     */
    public final List<StoryMeetingItemBean> sortByScore(final List<StoryMeetingItemBean> rawItems) {
        rawItems.getClass();
        // Lists of zero or one item come back as a new list without drawing any keys.
        if (rawItems.size() <= 1) {
            return CollectionsKt.toList((Collection) rawItems);
        }

        final Random random = RandomKt.Random(System.nanoTime());

        final Collection source = rawItems;
        final ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
        for (Object o : source) {
            final StoryMeetingItemBean storyMeetingItemBean = (StoryMeetingItemBean) o;
            // A negative play count is raised to 0.
            final long popularity = RangesKt.coerceAtLeast(StoryPlayRecorder.INSTANCE.getPlayCount(storyMeetingItemBean), 0L);
            // With popularity 0, ln(2)·2.2 ≈ 1.52; with 100, ln(102)·2.2 ≈ 10.2, so the weight
            // grows slowly and never drops below 1.
            final double weight = Math.max(1.0, Math.log(popularity + 2.0) * 2.2);
            // The clamp keeps U strictly inside (0,1), so no key is exactly 0 or 1.
            final double nextDouble = RangesKt.coerceIn(random.nextDouble(), 1.0E-8, 0.999999);
            items.add(new kotlin.Triple(storyMeetingItemBean, Double.valueOf(INSTANCE.power(nextDouble, weight)), Long.valueOf(popularity)));
        }

        // Sort: Score desc, Popularity desc, Sort asc, ID desc
        final Comparator comparator1 = new ScoreComparator();
        final Comparator comparator2 = new ValueComparator(comparator1);
        final Comparator comparator3 = new SortFieldComparator(comparator2);
        // Each wrapper asks its inner comparator first, so score decides first and id only settles
        // the last ties.
        final Comparator comparator = new IdComparator(comparator3);
        final Iterable sorted = CollectionsKt.sortedWith(items, comparator);

        final ArrayList resultList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        // Drops the keys and popularity, keeping only the items in sorted order.
        for (Object o2 : sorted) {
            final kotlin.Triple triple = (kotlin.Triple) o2;
            resultList.add((StoryMeetingItemBean) triple.getFirst());
        }

        return CollectionsKt.toList((Collection) resultList);
    }
}
