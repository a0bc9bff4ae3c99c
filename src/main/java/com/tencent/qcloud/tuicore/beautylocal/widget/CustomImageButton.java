/*
 * Image button that can be made to swallow touches: while the flag set through setDispatch is
 * true, dispatchTouchEvent returns false before the superclass sees the event, so no click or
 * pressed state results.
 */
package com.tencent.qcloud.tuicore.beautylocal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * isDispatch 为 true 时不再分发触摸事件
 */
public class CustomImageButton extends AppCompatImageButton {
    private boolean isDispatch = false;

    public CustomImageButton(Context context) {
        super(context);
    }

    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isDispatch) return false;
        return super.dispatchTouchEvent(event);
    }

    /**
     * Takes a boxed Boolean that is unboxed on assignment, so passing null throws a
     * NullPointerException.
     */
    public void setDispatch(Boolean isDispatch) {
        this.isDispatch = isDispatch;
    }

}
