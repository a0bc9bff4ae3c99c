/*
 * Applies the wrapped comparator first and, on a tie, orders ConversationInfo by orderKey
 * descending because the arguments are swapped, e.g. keys 5 and 9 put 9 first.
 */
package unnamed;

import kotlin.comparisons.ComparisonsKt;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.Comparator;

public final class ThenByOrderKeyComparator<T> implements Comparator {
	public final Comparator comparator;

	public ThenByOrderKeyComparator(Comparator comparator) {
		this.comparator = comparator;
	}

	@Override
	public final int compare(Object t, Object t2) {
		int compare = this.comparator.compare(t, t2);
		if (compare != 0) {
			return compare;
		}
		return ComparisonsKt.compareValues(((ConversationInfo) t2).getOrderKey(), ((ConversationInfo) t).getOrderKey());
	}
}
