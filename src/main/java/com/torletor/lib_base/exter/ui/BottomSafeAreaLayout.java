/*
 * Pads its content on the left, right and bottom by just the part of the navigation bar that
 * overlaps it. It records the navigation-bar insets when they are dispatched, recomputes padding
 * on each layout change, and clears those insets for its descendants. The padding it adds is
 * tracked apart from padding set elsewhere, so each update replaces only its own share. Static
 * helpers wrap either a window's content children or a single view.
 */
package com.torletor.lib_base.exter.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * 内嵌NavigationBar高度的容器. 当包裹的内容贴边沉浸展示时, 此布局可以确保内容滚动到底部时最后一个view在底部navitiongBar上边.
 * <p>
 * <p>
 * 用法的三种方式 : <br/>
 * 1. 包裹在xml布局中. 2. 代码中调用静态方法 {@link #wrap(View)} 替换需要包裹的根view. 3. 代码中调用静态方法
 * {@link #applyToWindow(Window)} 参与window view结构更改流程.
 */
public class BottomSafeAreaLayout extends FrameLayout {

    public BottomSafeAreaLayout(Context context) {
        this(context, null);
    }

    public BottomSafeAreaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Insets go to onApplyWindowInsets, and each layout pass recomputes padding because the
        // view's position in the window may have moved.
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> BottomSafeAreaLayout.this.onApplyWindowInsets(view, insets));
        addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            BottomSafeAreaLayout.this.onLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        });
    }

    /**
     * Empty until insets arrive, so no padding is added before then.
     */
    public Insets navigationInsets = Insets.NONE;
    public final int[] location = new int[2];
    /**
     * The part of the current padding that this class contributed on each side.
     */
    public int appliedLeft;
    public int appliedRight;
    public int appliedBottom;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for an insets pass on attach so the navigation-bar size is known.
        ViewCompat.requestApplyInsets(this);
    }

    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        updatePadding();
        // 设置后导航栏高度为空
        final Insets emptyInsets = Insets.NONE;
        // Clears the navigation-bar insets for the children, so a nested wrapper or child does not
        // pad for the same bar again.
        final WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(insets).setInsets(WindowInsetsCompat.Type.navigationBars(), emptyInsets);
        return builder.build();
    }

    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        updatePadding();
    }

    public final void updatePadding() {
        View root = getRootView();
        // 0高度时View不可见，测量出来的数据无意义
        if (getWidth() == 0 || getHeight() == 0 || root.getHeight() == 0) {
            return;
        }
        getLocationInWindow(location);
        // 根据导航栏遮挡情况计算padding
        int targetLeft = Math.max(0, navigationInsets.left - location[0]);
        int targetRight = Math.max(0, location[0] + getWidth() - (root.getWidth() - navigationInsets.right));
        int targetBottom = Math.max(0, location[1] + getHeight() - (root.getHeight() - navigationInsets.bottom));
        // 不要超过windowInsets计算出来的最大值
        targetLeft = Math.min(targetLeft, navigationInsets.left);
        targetRight = Math.min(targetRight, navigationInsets.right);
        targetBottom = Math.min(targetBottom, navigationInsets.bottom);
        // Comparing first avoids a setPadding call, and the relayout it requests, when nothing
        // changed.
        if (targetLeft != appliedLeft || targetRight != appliedRight || targetBottom != appliedBottom) {
            // Example: a caller's bottom padding of 16 with 0 applied and a target of 48 gives 64;
            // a later target of 0 gives 64-48+0=16, which restores the caller's value.
            int left = getPaddingLeft() - appliedLeft + targetLeft;
            int top = getPaddingTop();
            int right = getPaddingRight() - appliedRight + targetRight;
            int bottom = getPaddingBottom() - appliedBottom + targetBottom;
            appliedLeft = targetLeft;
            appliedRight = targetRight;
            appliedBottom = targetBottom;
            setPadding(left, top, right, bottom);
        }
    }

    /**
     * 将Window内容区的所有子view包裹进BottomSafeAreaLayout
     */
    public static void applyToWindow(Window window) {
        if (window == null) {
            return;
        }
        ViewGroup root = window.findViewById(android.R.id.content);
        if (root == null || root.getChildCount() == 0) {
            return;
        }
        View orig = root.getChildAt(0);
        // Only the first child is checked; if it is already a wrapper nothing is done, so repeated
        // calls such as each onStart do not nest wrappers.
        if (!(orig instanceof BottomSafeAreaLayout)) {
            orig = null;
        }

        if (orig == null) { // replace
            ViewGroup wrapper = new BottomSafeAreaLayout(root.getContext());
            // Always takes index 0, moving every child in order together with its own layout
            // params.
            while (root.getChildCount() > 0) {
                View child = root.getChildAt(0);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                root.removeViewAt(0);
                wrapper.addView(child, params);
            }
            root.addView(wrapper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }


    /**
     * 包裹(替换)view
     *
     * @return 新的wrapper
     */
    public static BottomSafeAreaLayout wrap(View view) {
        // The view must not already have a parent, because addView throws IllegalStateException
        // for a view that has one.
        BottomSafeAreaLayout wrapper = new BottomSafeAreaLayout(view.getContext());
        if (view.getLayoutParams() != null) {
            wrapper.setLayoutParams(view.getLayoutParams());
        }
        // The wrapper takes over the view's original params, and the view fills the width and
        // wraps its height.
        wrapper.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return wrapper;
    }
}
