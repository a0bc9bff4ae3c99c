/*
 * Spaces a staggered grid by span index parity: items in one span get the gap above them, the
 * outer margin on their outer side and half the gap inside, while full-span items keep the base
 * class offsets.
 */
package com.torletor.lib_common.commonui.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredItemDecoration extends RecyclerView.ItemDecoration {

    private final int margins;
    private final int space;

    public StaggeredItemDecoration(int margins, int space) {
        this.margins = margins;
        this.space = space;
    }

    @Override
    public void getItemOffsets(
            Rect rect,
            View child,
            RecyclerView parent,
            RecyclerView.State state) {
        super.getItemOffsets(rect, child, parent, state);

        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        // The cast requires a child laid out by a StaggeredGridLayoutManager; other params throw
        // ClassCastException.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
        if (!lp.isFullSpan()) {
            rect.top = space;
            // Span index parity picks the side: with margins 16 and space 8, index 0 gets left 16,
            // right 4.
            if (lp.getSpanIndex() % 2 == 0) {
                rect.left = margins;
                rect.right = space / 2;
            } else {
                rect.left = space / 2;
                rect.right = margins;
            }
        }
    }

    public final int getMargins() {
        return margins;
    }

    public final int getSpace() {
        return space;
    }
}
