/*
 * Compares IndexedValue-wrapped TaskPopBean items by a rank derived from their status, so
 * claimable tasks sort first. Both arguments are cast, so any other element type throws a
 * ClassCastException.
 */
package com.torletor.module_main.view.act;

import com.torletor.lib_http.bean.TaskCenterTaskListBean;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.collections.IndexedValue;

public final class TaskStatusComparator<T> implements Comparator {
    // Ranks by status: 1 first, then 0, then 3, then every other status.
    @Override
    public final int compare(Object obj, Object obj2) {
        int status = ((TaskCenterTaskListBean.TaskPopBean) ((IndexedValue) obj).getValue()).getStatus();
        // Example: status 1 maps to 0, status 0 to 1, status 3 to 2, and a status of 2 or 5 maps
        // to 3.
        Integer rank = status != 0 ? status != 1 ? status != 3 ? 3 : 2 : 0 : 1;
        int status2 = ((TaskCenterTaskListBean.TaskPopBean) ((IndexedValue) obj2).getValue()).getStatus();
        Integer rank2 = status2 != 0 ? status2 != 1 ? status2 != 3 ? 3 : 2 : 0 : 1;
        return ComparisonsKt.compareValues(rank, rank2);
    }
}
