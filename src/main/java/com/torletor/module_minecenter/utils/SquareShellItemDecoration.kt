/*
 * Spaces the items of a three-column grid so that each cell gives up the same total horizontal
 * width, and adds a top gap to each row after the first.
 */
package com.torletor.module_minecenter.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SquareShellItemDecoration(private val spacing: Int, private val rowGap: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val column = position % 3

        // 计算每个列的间距，总间距在中间列均分
        outRect.left = column * spacing / 3
        // With spacing 30, columns 0, 1 and 2 get left/right insets of 0/20, 10/10 and 20/0, so
        // each column loses 20.
        outRect.right = spacing - (column + 1) * spacing / 3

        // 行之间的间距，只对第二行及以后的行生效
        outRect.top = if (position >= 3) rowGap else 0
        outRect.bottom = 0
    }
}
