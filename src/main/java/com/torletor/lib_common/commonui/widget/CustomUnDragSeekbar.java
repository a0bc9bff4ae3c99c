/*
 * A seek bar that shows progress but ignores touch, so users cannot drag it and only code can
 * change its value.
 */
package com.torletor.lib_common.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class CustomUnDragSeekbar extends AppCompatSeekBar {

    public CustomUnDragSeekbar(Context context) {
        super(context);
    }

    public CustomUnDragSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public CustomUnDragSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves every touch unconsumed, so the base seek bar never moves the
        // thumb.
        return false;
    }

}
