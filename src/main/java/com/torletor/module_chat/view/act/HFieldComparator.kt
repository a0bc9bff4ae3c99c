/*
 * Orders timeline items ascending by primaryOrder; it can be passed as the next comparator to a
 * tie-breaker such as ChainedAComparator.
 */
package com.torletor.module_chat.view.act

import java.util.Comparator
import unnamed.ChatMessageWrapper.TimelineItem

class HFieldComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as TimelineItem).primaryOrder,
            (o2 as TimelineItem).primaryOrder
        )
    }
}
