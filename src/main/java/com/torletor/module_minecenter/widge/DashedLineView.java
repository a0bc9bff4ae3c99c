/*
 * Draws one grey dashed line through the centre of the view. The constructor sets up the paint
 * once, with width and dash lengths scaled by screen density. onDraw rebuilds the shared path from
 * the current width and height on every draw.
 */
package com.torletor.module_minecenter.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** A grey dashed line across the middle of the view, horizontal or (when taller than wide) vertical. */
public class DashedLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DashedLineView(Context context) {
        this(context, null);
    }

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFD9D9D9);
        // The stroke is 1dp wide: density pixels, for example 3px at density 3.
        paint.setStrokeWidth(density);
        // Each dash is 4dp on and 3dp off; at density 2 that is 8px of line and 6px of gap.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path object is reused across draws, so it is cleared first; otherwise each draw
        // would add another line on top of the old ones.
        path.reset();
        // Only a view strictly taller than wide gets a vertical line, so a square view draws a
        // horizontal one.
        if (getHeight() > getWidth()) {
            path.moveTo(getWidth() / 2f, 0);
            path.lineTo(getWidth() / 2f, getHeight());
        } else {
            path.moveTo(0, getHeight() / 2f);
            path.lineTo(getWidth(), getHeight() / 2f);
        }
        canvas.drawPath(path, paint);
    }
}
