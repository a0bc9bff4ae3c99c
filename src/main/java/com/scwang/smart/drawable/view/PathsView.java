/*
 * Displays vector paths through one PathDrawable that this view owns. Colors and path strings are
 * passed straight to the drawable, and a String tag on the view is loaded as paths once inflation
 * finishes. Layout fits the drawable inside the padding, and measurement asks for the drawable's
 * current bounds plus padding.
 */
package com.scwang.smart.drawable.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import unnamed.PathDrawable;

/**
 * Path 矢量图 View
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class PathsView extends View {

    // Every setter, draw, layout and measure call in this view reads or changes this single
    // drawable.
    public PathDrawable pathDrawable = new PathDrawable();

    public PathsView(Context context) {
        this(context, null);
    }

    public PathsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置颜色
     * @param colors 颜色数组
     */
    public void setColors(int... colors) {
        pathDrawable.setColors(colors);
    }

    /**
     * 加载矢量路径
     * @param paths 路径数组
     * @return 是否成功
     */
    public boolean loadPaths(String... paths) {
        return pathDrawable.loadPaths(paths);
    }

    @Override
    public void onDraw(Canvas canvas) {
        pathDrawable.draw(canvas);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only a String tag is treated as path data; a tag of any other type leaves the drawable
        // as it was.
        if (getTag() instanceof String) {
            loadPaths(getTag().toString());
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The right and bottom edges are clamped to at least the left and top padding, so bounds
        // shrink to zero size instead of turning inverted. For example, width 10 with padding 8 on
        // each side gives right = max(2, 8) = 8, which is a width of 0.
        pathDrawable.setBounds(getPaddingLeft(), getPaddingTop(),
                Math.max(r - l - getPaddingRight(), getPaddingLeft()),
                Math.max(b - t - getPaddingBottom(), getPaddingTop()));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is the drawable's bounds as they stand now plus padding; resolveSize
        // then fits that size to the parent's spec.
        super.setMeasuredDimension(
                resolveSize(pathDrawable.getBounds().width() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(pathDrawable.getBounds().height() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec)
        );
    }

}
