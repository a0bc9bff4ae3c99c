/*
 * Orders tips by ascending afterSequence; listTips wraps it in LevelTieBreakComparator, which
 * settles equal sequences by level.
 */
package com.torletor.module_chat.view.act;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders tips by ascending [TipStore.Tip.afterSequence].
 */
public final class SequenceComparator<T> implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        long a = ((TipStore.Tip) o1).getAfterSequence();
        long b = ((TipStore.Tip) o2).getAfterSequence();
        // compareValues compares the two longs instead of subtracting them, so sequences far
        // apart, such as 0 and Long.MAX_VALUE, cannot overflow into the wrong sign.
        return ComparisonsKt.compareValues(a, b);
    }
}
