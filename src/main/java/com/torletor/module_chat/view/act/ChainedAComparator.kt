/*
 * Orders items with a wrapped comparator first and, only when it reports a tie, by each timeline
 * item's secondaryOrder.
 */
package com.torletor.module_chat.view.act

import java.util.Comparator
import unnamed.ChatMessageWrapper.TimelineItem

class ChainedAComparator<T>(
    private val next: Comparator<T>,
) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val result = next.compare(o1, o2)
        return if (result != 0) {
            result
        } else {
            // Both arguments are cast to TimelineItem only on a tie, so a non-TimelineItem element
            // throws ClassCastException only when next returns zero.
            compareValues(
                (o1 as TimelineItem).secondaryOrder,
                (o2 as TimelineItem).secondaryOrder
            )
        }
    }
}
