package com.torletor.module_chat.view.act;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Tie-break comparator that delegates to a primary comparator first; if
 * that returns 0, falls back to sorting by [TipStore.Tip.level] ascending with
 * `level == 0` treated as `Integer.MAX_VALUE` so the video tip (level 0)
 * sorts last.
 */
public final class LevelTieBreakComparator<T> implements Comparator {
    private final Comparator comparator;

    public LevelTieBreakComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // A nonzero result from the wrapped comparator decides the order outright, so the level is
        // used only for ties.
        int primary = comparator.compare(o1, o2);
        if (primary != 0) return primary;
        // The SVIP tip keeps level -1 and is not remapped, so among equal sequences it sorts
        // before level 1. Only the video tip moves to the end.
        int l1 = ((TipStore.Tip) o1).getLevel() == 0 ? Integer.MAX_VALUE : ((TipStore.Tip) o1).getLevel();
        int l2 = ((TipStore.Tip) o2).getLevel() == 0 ? Integer.MAX_VALUE : ((TipStore.Tip) o2).getLevel();
        return ComparisonsKt.compareValues(l1, l2);
    }
}
