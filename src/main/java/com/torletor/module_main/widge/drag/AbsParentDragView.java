/*
 * Hosts one subclass-built child view inside a FrameLayout and lets the user drag or tap it.
 * Construction creates the child, seeds dragLayoutParams, then posts initLayout, which sizes the
 * child and takes starting margins from computeLayoutParams. Touches are handled in raw screen
 * coordinates. A down inside the child starts a drag, and each move recenters the child by
 * rewriting the same dragLayoutParams. A short press with no move calls onChildClick.
 */
package com.torletor.module_main.widge.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.Logger4;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;

public abstract class AbsParentDragView extends FrameLayout implements View.OnTouchListener {

    public enum TouchState {
        STATE_MOVE,
        STATE_STOP
    }

    /**
     * Pixels. Both stay 0 until the posted initLayout runs, which leaves isTouchInChild's x range
     * empty, so no drag can start before then.
     */
    public int childWidth;
    public int childHeight;
    public boolean dragging;
    public View childView;
    public FrameLayout.LayoutParams dragLayoutParams;

    public int downX;
    public int downY;

    /**
     * moveThreshold is 4 dp in pixels; edgeOffset (3 dp) pads and shifts the child's hit box.
     */
    public int moveThreshold;
    public int edgeOffset;

    public TouchState touchState = TouchState.STATE_STOP;

    /**
     * Milliseconds, compared against event times.
     */
    public final int clickTimeout = 1000;
    public final int sizeFactor = 4;

    public AbsParentDragView(Context context) {
        super(context);
        init();
    }

    public AbsParentDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbsParentDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        childView = createChildView();
        setChildAction(childView);
        addView(childView);

        setOnTouchListener(this);
        // LayoutParams resolves to FrameLayout.LayoutParams, so this calls the final
        // setLayoutParams below and only seeds dragLayoutParams. Later code dereferences it
        // without a null check.
        setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        edgeOffset = DensityUtils.dpToPx(getContext(), 3.0F);
        moveThreshold = DensityUtils.dpToPx(getContext(), 1.0F) * sizeFactor;
        // Posted so sizing runs after the constructor chain returns, not during it.
        post(() -> {
            initLayout(this);
        });
    }

    public static void initLayout(AbsParentDragView view) {
        view.setChildWidth(DensityUtils.dpToPx(view.getContext(), 118.0F));
        view.setChildHeight(DensityUtils.dpToPx(view.getContext(), 40.0F));
        // Child size is set first because computeLayoutParams implementations derive margins from
        // it.
        view.setLayoutParams(view.computeLayoutParams());
        view.applyLayoutParams();
    }

    public final void applyLayoutParams() {
        getDragLayoutParams().gravity = Gravity.LEFT | Gravity.TOP;

        if (childView != null) {
            childView.setLayoutParams(getDragLayoutParams());
        }
    }

    public abstract View createChildView();

    public abstract void setChildAction(View child);

    public abstract void bindChild(View child, List<? extends ConversationInfo> list);

    public abstract void onChildClick();

    public abstract LayoutParams computeLayoutParams();

    /**
     * With the child at screen (100, 200), width 236, height 80, edgeOffset 6 and 10 dp = 20 px, a
     * hit needs 106 < x < 342 and 194 < y < 300. A null child is treated as sitting at (0, 0).
     */
    public final boolean isTouchInChild(int x, int y) {
        int[] location = new int[2];
        if (childView != null) {
            childView.getLocationOnScreen(location);
        }

        int cRawX = location[0];
        int cRawY = location[1];

        boolean matchX = x > cRawX + edgeOffset && x < cRawX + childWidth + edgeOffset;
        boolean matchY = (y < cRawY + childHeight + DensityUtils.dpToPx(getContext(), 10.0F)) && y > cRawY - edgeOffset;

        Logger4.log("tag", "====================" +
                "x=" + x + "      y=" + y + "         cLocationx=" + cRawX +
                "    cLocationy=" + cRawY + "         childWidth=" + childWidth + "    childheight=" + childHeight +
                "         match=" + (matchX && matchY));

        return matchX && matchY;
    }

    public final int getChildHeight() {
        return this.childHeight;
    }

    public final int getChildWidth() {
        return this.childWidth;
    }

    public final FrameLayout.LayoutParams getDragLayoutParams() {
        FrameLayout.LayoutParams layoutParams = this.dragLayoutParams;
        if (layoutParams != null) {
            return layoutParams;
        } else {
            return null;
        }
    }

    public final void bindConversations(List<? extends ConversationInfo> list) {
        bindChild(childView, list);
    }

    /**
     * Centers the child on a raw point, minus the status bar height in y. For x 500, y 900, a
     * child of 236 by 80 and a 60 px bar, this gives leftMargin 382 and topMargin 800.
     */
    public final void updateChildPosition(int x, int y) {
        getDragLayoutParams().gravity = Gravity.LEFT | Gravity.TOP;
        getDragLayoutParams().leftMargin = x - getChildWidth() / 2;
        getDragLayoutParams().topMargin = y - getChildHeight() / 2 - KotlinUtilKt.getStatusBarHeightPx(getContext());

        if (childView != null) {
            childView.setLayoutParams(getDragLayoutParams());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        switch (event.getAction()) {
            // Each gesture starts as STATE_STOP; whether it drags depends only on where the down
            // lands.
            case MotionEvent.ACTION_DOWN:
                this.downX = x;
                this.downY = y;
                this.touchState = AbsParentDragView.TouchState.STATE_STOP;
                this.dragging = isTouchInChild(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves inside the threshold on both axes are swallowed until the first larger
                // one. Once STATE_MOVE is set, even small moves reposition the child.
                if (Math.abs(x - this.downX) < this.moveThreshold && Math.abs(y - this.downY) < this.moveThreshold) {
                    if (this.touchState == AbsParentDragView.TouchState.STATE_STOP) {
                        return true;
                    }
                } else {
                    if (this.touchState != AbsParentDragView.TouchState.STATE_MOVE) {
                        this.touchState = AbsParentDragView.TouchState.STATE_MOVE;
                    }
                }

                if (this.dragging) {
                    updateChildPosition(x, y);
                }
                this.touchState = AbsParentDragView.TouchState.STATE_MOVE;
                break;
            case MotionEvent.ACTION_UP:
                this.dragging = false;
                if (this.touchState != AbsParentDragView.TouchState.STATE_MOVE) {
                    // A click needs no move past the threshold and a press shorter than
                    // clickTimeout.
                    if (event.getEventTime() - event.getDownTime() < clickTimeout) {
                        onChildClick();
                    }
                }
                this.touchState = AbsParentDragView.TouchState.STATE_STOP;
                break;
        }

        // Consumes the event only while dragging, so a down outside the child, and every
        // ACTION_UP, returns false.
        return this.dragging;
    }

    public final void setChildHeight(int childHeight) {
        this.childHeight = childHeight;
    }

    public final void setChildWidth(int childWidth) {
        this.childWidth = childWidth;
    }

    // Stores the params used to position the child view; this view's own layout params are left unchanged.
    public final void setLayoutParams(FrameLayout.LayoutParams layoutParams) {
        this.dragLayoutParams = layoutParams;
    }
}
