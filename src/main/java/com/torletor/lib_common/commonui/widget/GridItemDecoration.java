/*
 * Spaces a grid by span index parity: single-span items get the gap on top, the outer margin on
 * their outer side and half the gap inside, while wider items keep the base class offsets.
 */
package com.torletor.lib_common.commonui.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int margins;
    private final int space;

    public GridItemDecoration(int margins, int space) {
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
        // The cast requires a child laid out by a GridLayoutManager; other params throw
        // ClassCastException.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) layoutParams;
        if (lp.getSpanSize() == 1) {
            rect.top = space;
            // Even indexes sit on the left, e.g. margins 16 and space 8 give left 16, right 4.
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
