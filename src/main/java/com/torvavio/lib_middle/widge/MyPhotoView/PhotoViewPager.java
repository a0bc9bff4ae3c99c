/*
 * A ViewPager with no behavior of its own; the context-only constructor serves code, and the
 * attribute constructor serves inflation from XML layouts.
 */
package com.torvavio.lib_middle.widge.MyPhotoView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The photo viewer's pager (middle_custom_photo_view_lay).
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
