/*
 * Turns touches on a RecyclerView into item callbacks: each event it receives goes to a gesture
 * detector, and single taps and long presses are mapped to the ViewHolder of the child under the
 * touch point. onInterceptTouchEvent always returns false, so the listener only observes and never
 * takes the gesture away from the list or its items.
 */
package com.torvavio.lib_middle.widge;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public RecyclerView recyclerView;
    public final GestureDetectorCompat gestureDetector;

    /**
     * 单击事件
     */
    public void onItemClick(RecyclerView.ViewHolder viewHolder) {
    }

    /**
     * 长按事件
     */
    public abstract void onItemLongClick(RecyclerView.ViewHolder viewHolder);

    /**
     * The same RecyclerView supplies the detector's context and is used for hit testing, so it
     * should be the list this listener is added to.
     */
    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new ItemGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    public class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // A touch on empty space with no child under it produces no callback.
            if (childView != null) {
                onItemClick(recyclerView.getChildViewHolder(childView));
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                onItemLongClick(recyclerView.getChildViewHolder(childView));
            }
        }
    }
}
