package com.torletor.module_minecenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The photo viewer's pager. A zoomable photo page can hand the pager a touch sequence whose
 * pointer index is gone ("pointerIndex out of range"); the pager drops that event instead of
 * crashing.
 */
public class PhotoSafeViewPager extends ViewPager {
    public PhotoSafeViewPager(Context context) {
        super(context);
    }

    public PhotoSafeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
