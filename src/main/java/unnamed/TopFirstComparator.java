/*
 * Puts ConversationInfo with isTop true before false by comparing the second argument's flag with
 * the first's.
 */
package unnamed;

import kotlin.comparisons.ComparisonsKt;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.Comparator;

public final class TopFirstComparator<T> implements Comparator {
	@Override
	public final int compare(Object t, Object t2) {
		return ComparisonsKt.compareValues(((ConversationInfo) t2).isTop(), ((ConversationInfo) t).isTop());
	}
}
