/*
 * A RecyclerView that decides, per gesture, whether its parent may intercept touches. On press it
 * blocks interception. Once the pointer has moved past the system touch slop, it keeps blocking
 * only for mostly horizontal drags and hands vertical drags back to the parent. Up or cancel
 * clears the block. The point recorded on ACTION_DOWN is the reference for every later move.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public class CustomXRecyclerView extends RecyclerView {
    private float downX;
    private float downY;
    /**
     * Scaled touch slop from ViewConfiguration, set by every constructor through init before any
     * touch arrives.
     */
    private int touchSlop;

    public CustomXRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public CustomXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomXRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (parent == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claims the gesture up front so the parent cannot take it before the drag
                // direction is known.
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(ev.getX() - downX);
                float deltaY = Math.abs(ev.getY() - downY);
                if (deltaX > touchSlop || deltaY > touchSlop) {
                    // Example: deltaX 30 and deltaY 10 passes true and keeps the block, while
                    // deltaX 10 and deltaY 30 passes false so the parent can take the vertical
                    // drag. Equal deltas count as horizontal.
                    parent.requestDisallowInterceptTouchEvent(deltaX >= deltaY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                parent.requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
