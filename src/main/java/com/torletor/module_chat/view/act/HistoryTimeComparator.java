/*
 * Orders greeting records newest first: with display times 200 and 100, compareValues(100, 200) is
 * negative, so 200 comes first.
 */
package com.torletor.module_chat.view.act;

import java.util.Comparator;

import unnamed.GreetingRecord;
import kotlin.comparisons.ComparisonsKt;

public final class HistoryTimeComparator<T> implements Comparator<GreetingRecord> {
    @Override
    public int compare(GreetingRecord first, GreetingRecord second) {
        return ComparisonsKt.compareValues(second.getDisplayTs(), first.getDisplayTs());
    }
}
