/*
 * Wraps another comparator and breaks its ties by each IndexedValue's original index, which makes
 * the sort stable. Example: two tasks of equal rank at indexes 4 and 1 come out in the order 1,
 * then 4.
 */
package com.torletor.module_main.view.act;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.collections.IndexedValue;

public final class TieBreakComparator<T> implements Comparator {
    public final Comparator $this_thenBy;

    public TieBreakComparator(Comparator comparator) {
        this.$this_thenBy = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int iCompare = this.$this_thenBy.compare(obj, obj2);
        return iCompare != 0 ? iCompare : ComparisonsKt.compareValues(((IndexedValue) obj).getIndex(), ((IndexedValue) obj2).getIndex());
    }
}
