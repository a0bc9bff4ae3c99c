/*
 * Makes a RecyclerView's smooth scrolling run at a fixed pace set by one constant instead of the
 * library default. Each smoothScrollToPosition call builds a fresh LinearSmoothScroller whose time
 * per pixel comes from the manager's constant and whose direction comes from the manager's own
 * scroll vector, then starts it toward the requested position.
 */
package com.torletor.lib_common.commonui.utils.smooth;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class ScollLinearLayoutManager extends LinearLayoutManager {
    private final Context contxt;
    /**
     * Set to 40 in the constructor and divided by density below, so the pace works out to 40 ms
     * per density-independent pixel on any screen.
     */
    private final float MILLISECONDS_PER_INCH;

    public ScollLinearLayoutManager(Context contxt) {
        super(contxt);
        this.contxt = contxt;
        this.MILLISECONDS_PER_INCH = 40.0F;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Context context = recyclerView.getContext();
        // Scroller whose speed is MILLISECONDS_PER_INCH scaled by the screen density
        RecyclerView.SmoothScroller smoothScroller = (RecyclerView.SmoothScroller) (new LinearSmoothScroller(context) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // At density 3.0 this gives 40 / 3 ≈ 13.3 ms per physical pixel, so a 300 px
                // distance animates for roughly 4 seconds.
                return ScollLinearLayoutManager.this.MILLISECONDS_PER_INCH / displayMetrics.density;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the manager so the scroller can tell which way the target lies when
                // that position is not yet laid out.
                return ScollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        });
        // The target has to be set before startSmoothScroll, which begins the scroller toward it.
        smoothScroller.setTargetPosition(position);
        this.startSmoothScroll(smoothScroller);
    }


}
