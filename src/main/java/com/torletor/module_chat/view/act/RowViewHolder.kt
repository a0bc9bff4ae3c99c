/*
 * A plain RecyclerView view holder around a FrameLayout, with no state or binding of its own.
 */
package com.torletor.module_chat.view.act

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class RowViewHolder(
    layout: FrameLayout,
) : RecyclerView.ViewHolder(layout)
