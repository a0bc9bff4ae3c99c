/*
 * Lays out a horizontal bar whose first visible child, the title, is centred on the parent view's
 * midpoint, while the other visible children follow it in a row to its right. onMeasure measures
 * the trailing children first, so the title gets only the width they leave. onLayout reuses those
 * measured widths to clamp the title's left edge so the row stays inside the right padding. Both
 * passes treat the first non-GONE child as the title, so child order decides which view is
 * centred. Children carry margins only when their params are MarginLayoutParams, which the params
 * overrides enforce.
 */
package com.torletor.module_chat.view.widget;

import kotlin.ranges.RangesKt;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SelfImTitleCenterBar extends ViewGroup {
    /**
     * Returns 0 when the child's params hold no margins, so the width sums in both passes work for
     * any params type.
     */
    public final int getChildMarginEnd(View view) {
        android.view.ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        MarginLayoutParams marginLayoutParams = layoutParams instanceof MarginLayoutParams ? (MarginLayoutParams) layoutParams : null;
        return marginLayoutParams != null ? marginLayoutParams.getMarginEnd() : 0;
    }

    /**
     * Same lookup as getChildMarginEnd but for the start margin, again 0 when the params have no
     * margins.
     */
    public final int getChildMarginStart(View view) {
        android.view.ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        MarginLayoutParams marginLayoutParams = layoutParams instanceof MarginLayoutParams ? (MarginLayoutParams) layoutParams : null;
        return marginLayoutParams != null ? marginLayoutParams.getMarginStart() : 0;
    }

    /**
     * Rejecting non-margin params makes ViewGroup convert them through generateLayoutParams when a
     * child is added, so the margin lookups see real MarginLayoutParams.
     */
    @Override
    public boolean checkLayoutParams(android.view.ViewGroup.LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }

    @Override
    public android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams params) {
        // Margins are copied only when the source already has them; otherwise only width and
        // height carry over and the margins start at 0.
        return params instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) params) : new MarginLayoutParams(params);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        // Content size after padding, floored at 0 so a bar narrower than its padding gets an
        // empty area instead of negative sizes.
        int width = RangesKt.coerceAtLeast(r - l - getPaddingLeft() - getPaddingRight(), 0);
        int height = RangesKt.coerceAtLeast(b - t - getPaddingTop() - getPaddingBottom(), 0);

        ArrayList<View> visibleChildren = new ArrayList<View>(getChildCount());
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                visibleChildren.add(child);
            }
        }
        // With no visible child there is no title, so nothing is placed.
        if (visibleChildren.isEmpty()) {
            return;
        }

        View titleView = visibleChildren.get(0);
        int titleWidth = titleView.getMeasuredWidth();
        int titleLeftMargin = getChildMarginStart(titleView);
        int titleRightMargin = getChildMarginEnd(titleView);

        // Total width the trailing children need, margins included; it bounds how far right the
        // title may sit.
        int textWidth = 0;
        int size = visibleChildren.size();
        for (int i = 1; i < size; i++) {
            View child = visibleChildren.get(i);
            int childWidth = child.getMeasuredWidth();
            int childLeftMargin = getChildMarginStart(child);
            int childRightMargin = getChildMarginEnd(child);
            textWidth += childLeftMargin + childWidth + childRightMargin;
        }

        ViewParent p = getParent();
        View parentView = p instanceof View ? (View) p : null;
        View parentView2 = parentView;
        // Target centre in this bar's content coordinates: half the parent's width minus this
        // bar's left edge and left padding, so the title lines up with the parent's middle even
        // when the bar is offset. Without a parent view, or before the parent has a width, the
        // bar's own content centre is used. Example: parent 1080 wide, l = 120, paddingLeft = 0
        // gives 540 - 120 = 420.
        int screenCenter = parentView2 == null || parentView2.getWidth() <= 0 ? width / 2 : parentView2.getWidth() / 2 - l - paddingLeft;
        int desiredTitleLeft = screenCenter - (titleWidth / 2);

        int titleMinLeft = titleLeftMargin;
        // The left edge is clamped between the title's start margin and the last point where the
        // title, its end margin and all trailing children still fit. The upper bound is floored at
        // the lower one, so a row that is too wide pins the title at its margin. Example: width
        // 1080, centre 540, no margins, 100px of trailing children. A 200px title wants 440 with
        // an upper bound of 780, so it sits at 440. A 900px title wants 90 but is capped at 80.
        int titleLeft = paddingLeft + RangesKt.coerceIn(desiredTitleLeft, titleMinLeft, RangesKt.coerceAtLeast(width - textWidth - titleRightMargin - titleWidth, titleMinLeft));
        // Centred vertically in the content area using the height measured in onMeasure.
        int titleTop = paddingTop + (height - titleView.getMeasuredHeight()) / 2;
        titleView.layout(titleLeft, titleTop, titleLeft + titleWidth, titleTop + titleView.getMeasuredHeight());

        // Trailing children are packed left to right from just past the title's end margin; each
        // one moves the cursor by its start margin, width and end margin.
        int textLeft = titleLeft + titleWidth + titleRightMargin;
        int size2 = visibleChildren.size();
        for (int i = 1; i < size2; i++) {
            View child = visibleChildren.get(i);
            int leftMargin = getChildMarginStart(child);
            int left = textLeft + leftMargin;
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Each trailing child is centred vertically on its own, independent of the title's
            // height.
            int top = paddingTop + (height - childHeight) / 2;
            child.layout(left, top, left + childWidth, top + childHeight);
            textLeft = left + childWidth + getChildMarginEnd(child);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Space inside the padding, floored at 0. These values limit the title and, with the
        // padding added back, set the bar's own size.
        int availableWidth = RangesKt.coerceAtLeast(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight(), 0);
        int availableHeight = RangesKt.coerceAtLeast(MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom(), 0);

        View titleView = null;
        int reservedWidth = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The first non-GONE child is held back as the title and measured after the loop, once
            // the trailing widths are known.
            if (titleView == null) {
                titleView = child;
                continue;
            }

            // Trailing children may use up to the full spec width and are given the full spec
            // height as EXACTLY. measureChildWithMargins combines these with each child's own
            // params, this bar's padding and the child's margins.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
            measureChildWithMargins(child, childWidthSpec, 0, childHeightSpec, 0);

            int childWidth = child.getMeasuredWidth();
            int childLeftMargin = getChildMarginStart(child);
            int childRightMargin = getChildMarginEnd(child);
            // Example: two trailing children 100 and 60 wide with 8px margins on each side reserve
            // 116 + 76 = 192.
            reservedWidth += childLeftMargin + childWidth + childRightMargin;
        }
        if (titleView != null) {
            int titleWidthReserve = getChildMarginStart(titleView) + getChildMarginEnd(titleView);
            // The title gets what the trailing children and its own margins leave, never below 0.
            // In the example, 1080 wide with 8px title margins leaves 1080 - 192 - 16 = 872 as its
            // AT_MOST width.
            int widthSpec = RangesKt.coerceAtLeast(availableWidth - reservedWidth - titleWidthReserve, 0);
            android.view.ViewGroup.LayoutParams lp = titleView.getLayoutParams();
            int heightSpec;
            // The title's height follows its params: fill the content height exactly, wrap up to
            // it, or use a fixed size capped at it.
            switch (lp.height) {
                case LayoutParams.MATCH_PARENT -> heightSpec = MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY);
                case LayoutParams.WRAP_CONTENT -> heightSpec = MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST);
                default -> heightSpec = MeasureSpec.makeMeasureSpec(RangesKt.coerceAtMost(lp.height, availableHeight), MeasureSpec.EXACTLY);
            }
            titleView.measure(MeasureSpec.makeMeasureSpec(widthSpec, MeasureSpec.AT_MOST), heightSpec);
        }
        // The desired size is the spec size or the total padding, whichever is larger. EXACTLY and
        // AT_MOST both resolve to the spec size, and UNSPECIFIED resolves to that larger value.
        // The children's measured sizes never change the bar's own size.
        setMeasuredDimension(resolveSize(availableWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec), resolveSize(availableHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    public SelfImTitleCenterBar(Context context) {
        // Mask 6 clears both attrs and defStyleAttr, so this ends in the three-argument
        // constructor with null and 0.
        this(context, null, 0, 6, null);
    }

    public SelfImTitleCenterBar(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and resets only defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    // Default-argument bridge: bit 2 of mask drops attrs, bit 4 resets defStyleAttr to 0.
    public SelfImTitleCenterBar(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SelfImTitleCenterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML read their margin attributes here, which keeps every inflated
        // child on MarginLayoutParams.
        return new MarginLayoutParams(getContext(), attrs);
    }
}
