/*
 * Orders list rows ascending by sortKey; the casts make any element that is not a ListRow throw
 * ClassCastException.
 */
package com.torletor.module_chat.view.act

import com.torletor.module_chat.view.act.SelfImChatActivity.ListRow
import java.util.Comparator

class TComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as ListRow).sortKey(),
            (o2 as ListRow).sortKey()
        )
    }
}
