/*
 * Compares an old and a new list of chat rows for DiffUtil. Rows match by itemKey and count as
 * unchanged when their contentKey values are equal. Changed message rows whose body is unchanged
 * carry a payload that names the message state.
 */
package com.torletor.module_chat.view.act

import androidx.recyclerview.widget.DiffUtil
import com.torletor.module_chat.view.act.SelfImChatActivity.ListRow

class RowDiffCallback(
    private val oldRows: List<ListRow>,
    private val newRows: List<ListRow>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldRows.size

    override fun getNewListSize(): Int = newRows.size

    /**
     * Positions index the lists directly, so neither list may change while DiffUtil is computing.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldRows[oldItemPosition].itemKey() == newRows[newItemPosition].itemKey()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldRows[oldItemPosition].contentKey() ==
                newRows[newItemPosition].contentKey()
    }

    /**
     * Applies to matched rows whose contents differ. When both rows have a message and equal
     * bodies, the change is tagged "message-state". Otherwise null is returned, which leaves the
     * adapter to do a full rebind.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val old = oldRows[oldItemPosition]
        val new = newRows[newItemPosition]
        return if (
            old.message() != null &&
            new.message() != null &&
            old.messageBody() == new.messageBody()
        ) {
            "message-state"
        } else {
            null
        }
    }
}
