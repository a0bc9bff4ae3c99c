/*
 * Returns the wrapped comparator's result unless it is zero; on a tie the two list rows are
 * ordered by whether each has a priority marker.
 */
package com.torletor.module_chat.view.act

import com.torletor.module_chat.view.act.SelfImChatActivity.ListRow
import java.util.Comparator

class ChainedNullableComparator<T>(
    private val next: Comparator<T>,
) : Comparator<T> {

    /**
     * Marked rows map to 0 and unmarked to 1. For example, a marked o1 against an unmarked o2
     * gives compareValues(0, 1), which is negative.
     */
    override fun compare(o1: T, o2: T): Int {
        val result = next.compare(o1, o2)
        return if (result != 0) {
            result
        } else {
            // rows that carry a priority marker come first
            compareValues(
                if ((o1 as ListRow).priorityMarker() != null) 0 else 1,
                if ((o2 as ListRow).priorityMarker() != null) 0 else 1
            )
        }
    }
}
