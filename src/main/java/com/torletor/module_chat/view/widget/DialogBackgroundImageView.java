/*
 * Image view that ignores its drawable when measuring. It takes the full width offered under
 * AT_MOST or EXACTLY, and a height only under EXACTLY, otherwise zero, so its size comes entirely
 * from the parent's constraints.
 */
package com.torletor.module_chat.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DialogBackgroundImageView extends ImageView {

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        // For example, wrap_content inside a 300 px wide parent arrives as AT_MOST 300, so the
        // width becomes 300 rather than the image width.
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        if (mode == View.MeasureSpec.AT_MOST || mode == View.MeasureSpec.EXACTLY) {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
        } else {
            width = 0;
        }
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = View.MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = 0;
        }
        setMeasuredDimension(width, height);
    }

    public DialogBackgroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0; the
     * shorter constructors route through here.
     */
    public DialogBackgroundImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DialogBackgroundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public DialogBackgroundImageView(Context context) {
        this(context, null, 0, 6, null);
    }
}
