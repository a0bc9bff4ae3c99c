/*
 * Wraps a RecyclerView whose dispatchTouchEvent reports every touch event as handled without
 * passing it to super, so the list and its items never react to touch.
 */
package com.torvavio.lib_middle.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.Disposable;

public final class AutoScrollRecyclerView extends RecyclerView {

    public Disposable autoScroller;

    public AutoScrollRecyclerView(Context context,
                                  AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return true;
    }
}
