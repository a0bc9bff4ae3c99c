/*
 * Draws a lock glyph scaled to the drawable's bounds: first a stroked shackle (upper half-arc plus
 * two legs), then a filled rounded body, then a keyhole circle and slot in a separate paint. Every
 * coordinate is a fraction of the bounds width or height, so the glyph fills whatever bounds it
 * gets, and the intrinsic size is a `size`-by-`size` square. `setAlpha` and `setColorFilter` only
 * affect the main paint, so the keyhole paint keeps its own colour and opacity.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import kotlin.ranges.RangesKt;
import kotlin.Deprecated;

public final class LockIconDrawable extends Drawable {
        public final int size;
        public final Paint paint;

        public LockIconDrawable(int color, int size) {
            this.size = size;
            // Flag 1 is Paint.ANTI_ALIAS_FLAG. The round cap only shows on the shackle legs,
            // because the body is drawn with FILL.
            Paint lockPaint = new Paint(1);
            lockPaint.setColor(color);
            lockPaint.setStrokeCap(Paint.Cap.ROUND);
            this.paint = lockPaint;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // Width and height are clamped to at least 1 so that empty bounds still give non-zero
            // geometry instead of degenerate shapes.
            float width = RangesKt.coerceAtLeast((float) bounds.width(), 1.0f);
            float height = RangesKt.coerceAtLeast((float) bounds.height(), 1.0f);
            float centerX = bounds.left + width / 2.0f;
            // The stroke is 9.5% of the width with a 2px floor. For example, an 18px-wide icon
            // gives 1.71, which is raised to 2.
            float strokeWidth = RangesKt.coerceAtLeast(0.095f * width, 2.0f);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(strokeWidth);
            // Shackle: upper half-arc plus two vertical legs
            float shackleSize = 0.42f * width;
            int top = bounds.top;
            float shackleTop = top + 0.14f * height;
            float halfShackle = shackleSize / 2.0f;
            RectF shackleRect = new RectF(centerX - halfShackle, shackleTop, halfShackle + centerX, shackleSize + shackleTop);
            // The rect is a 0.42w square, and the arc starts at 180° and sweeps 180° clockwise, so
            // it traces the top half from the left edge to the right edge.
            canvas.drawArc(shackleRect, 180.0f, 180.0f, false, this.paint);
            float legBottom = top + 0.5f * height;
            // Each leg starts at the arc's end point (rect centerY) and runs to half height, past
            // the body's top at 0.44h, so the legs disappear into the body.
            canvas.drawLine(shackleRect.left, shackleRect.centerY(), shackleRect.left, legBottom, this.paint);
            canvas.drawLine(shackleRect.right, shackleRect.centerY(), shackleRect.right, legBottom, this.paint);
            // The style must switch after the shackle is drawn because one paint serves both
            // parts; without this the body would be only an outline.
            this.paint.setStyle(Paint.Style.FILL);
            // Lock body with a pink keyhole
            int bodyTop = bounds.top;
            float halfBody = 0.64f * width / 2.0f;
            RectF bodyRect = new RectF(centerX - halfBody, bodyTop + 0.44f * height, halfBody + centerX, bodyTop + 0.86f * height);
            float cornerRadius = 0.12f * width;
            canvas.drawRoundRect(bodyRect, cornerRadius, cornerRadius, this.paint);
            // The keyhole paint is created on every draw, so the values set through setAlpha and
            // setColorFilter never reach it.
            Paint pinkPaint = new Paint(1);
            pinkPaint.setColor(Color.parseColor("#FF528E"));
            pinkPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, bodyRect.centerY() - 0.02f * height, width * 0.06f, pinkPaint);
            pinkPaint.setStrokeWidth(strokeWidth * 0.75f);
            // This line is drawn even though the paint's style is FILL; its thickness is 0.75 ×
            // the shackle stroke and it runs 0.09h down from the body centre.
            canvas.drawLine(centerX, bodyRect.centerY(), centerX, bodyRect.centerY() + height * 0.09f, pinkPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            this.paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            this.paint.setColorFilter(colorFilter);
        }

        @Override
        @Deprecated(message = "Deprecated in Java")
        public int getOpacity() {
            // -3 is PixelFormat.TRANSLUCENT.
            return -3;
        }

        @Override
        public int getIntrinsicWidth() {
            return this.size;
        }

        @Override
        public int getIntrinsicHeight() {
            return this.size;
        }
    }
