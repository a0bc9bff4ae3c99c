/*
 * Spaces the cells of a GridLayoutManager list by a fixed gap. Every row after the first gets the
 * full gap above it, and two neighbouring columns each take half the gap on the side they share,
 * so the outer left, right and top edges get none. Any other layout manager gets zero offsets.
 */
package com.torletor.lib_common.commonui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;//画笔
    private int space;//分割线的宽度  也作为偏移
    private int color;//分割线的颜色


    public GridDividerItemDecoration() {
        this(1);
    }

    public GridDividerItemDecoration(int space) {
        this(space, 0);
    }

    public GridDividerItemDecoration(int space, int color) {
        this.space = space;
        this.color = color;
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(space);
    }

    /**
     * desc   :
     * 此方法用于提供item的偏移量，
     * 就是说你如果在getItemOffsets中设置了Offsets，
     * 那么就会在onDraw之前为item的屏幕留出对应的offset空间，
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = manager.getSpanCount();
        // Half the gap goes on each side of a shared column edge, e.g. space 10 gives 5 right of
        // column 0 and 5 left of column 1.
        int offset = space / 2;

        int position = parent.getChildAdapterPosition(view);
        // Positions below spanCount count as the first row, which holds as long as each item takes
        // one column.
        if (position < spanCount) {//第一行
            int dex = position % spanCount;
            if (dex == 0) {//第一列
                outRect.set(0, 0, offset, 0);
            } else if ((spanCount-1) == dex) {//最后一列
                outRect.set(offset, 0, 0, 0);
            } else {//中间列（多列时）
                outRect.set(offset, 0, offset, 0);
            }
        } else {
            // Rows after the first also get the full space on top; with 3 columns and space 10,
            // position 4 has dex 1 and gets left 5, top 10, right 5.
            int dex = position % spanCount;
            if (dex == 0) {//第一列
                outRect.set(0, space, offset, 0);
            } else if ((spanCount-1) == dex) {//最后一列
                outRect.set(offset, space, 0, 0);
            } else {//中间列（多列时）
                outRect.set(offset, space, offset, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        super.onDraw(c, parent, state);
    }

}
