/*
 * Clips the image view to the largest circle centred in its bounds by giving it an oval outline
 * and clipping to it, so any drawable shows round without changing the image itself.
 */
package com.torletor.lib_common.commonui.widget.custom;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view shown as a circle: the view is clipped to the circle that fits its bounds.
 */
public class CircleImageView extends AppCompatImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // E.g. a 200 by 120 view gives size 120, left 40, top 0, so the oval spans x 40 to
                // 160 and y 0 to 120.
                int size = Math.min(view.getWidth(), view.getHeight());
                int left = (view.getWidth() - size) / 2;
                int top = (view.getHeight() - size) / 2;
                outline.setOval(left, top, left + size, top + size);
            }
        });
        // Without this the outline only shapes the shadow and the image would still draw square.
        setClipToOutline(true);
    }
}
