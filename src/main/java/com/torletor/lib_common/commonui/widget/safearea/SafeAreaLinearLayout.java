package com.torletor.lib_common.commonui.widget.safearea;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

/**
 * A LinearLayout that keeps its content out of the status bar and the navigation bar: it pads
 * itself by the system bar insets on top of the padding that the layout gives it.
 */
public class SafeAreaLinearLayout extends LinearLayout {
    private final int baseTop;
    private final int baseBottom;

    public SafeAreaLinearLayout(Context context) {
        this(context, null);
    }

    public SafeAreaLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SafeAreaLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        baseTop = getPaddingTop();
        baseBottom = getPaddingBottom();
        setFitsSystemWindows(false);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        setPadding(getPaddingLeft(), baseTop + insets.getSystemWindowInsetTop(),
                getPaddingRight(), baseBottom + insets.getSystemWindowInsetBottom());
        return insets;
    }
}
