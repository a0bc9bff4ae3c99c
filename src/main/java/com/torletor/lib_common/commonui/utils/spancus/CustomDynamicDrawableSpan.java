/*
 * Replaces a range of text with a drawable and aligns it vertically with the line as top, center,
 * baseline or bottom. Subclasses supply the drawable; it is held through a weak reference, so it
 * can be reclaimed and fetched again from getDrawable. getSize reports the drawable's width and
 * stretches the line's font metrics when the drawable is taller than the font; draw then moves the
 * canvas to the aligned position, draws and restores.
 */
package com.torletor.lib_common.commonui.utils.spancus;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import java.lang.ref.WeakReference;

public abstract class CustomDynamicDrawableSpan extends ReplacementSpan {


    /**
     * Compared against the four constants below; any other value falls into the default branches,
     * which align by bottom edge.
     */
    final int mVerticalAlignment;

    private WeakReference<Drawable> mDrawableRef;


    private CustomDynamicDrawableSpan() {
        mVerticalAlignment = ALIGN_BOTTOM;
    }


    static final int ALIGN_BOTTOM = 0;


    static final int ALIGN_BASELINE = 1;


    static final int ALIGN_CENTER = 2;


    static final int ALIGN_TOP = 3;

    /**
     * @param verticalAlignment one of {@link #ALIGN_BOTTOM}, {@link #ALIGN_BASELINE},
     * {@link #ALIGN_CENTER} or {@link #ALIGN_TOP}.
     */
    public CustomDynamicDrawableSpan(int verticalAlignment) {
        mVerticalAlignment = verticalAlignment;
    }


    public abstract Drawable getDrawable();

    private Drawable getCachedDrawable() {
        // On the first call, or after the drawable has been collected, getDrawable is called again
        // and rewrapped; getSize and draw call getBounds on the result, so it must not be null.
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }

        return d;
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();


        if (fm != null) {
            //获取改变后的高度，然后改变 Paint.FontMetricsInt字号。
            int ascentHeight = fm.bottom - fm.top;
            if (ascentHeight < rect.height()) {

                //此处ascent,顶部距离，top,底边基准线距离（底边线向上减一个字体高度得到），
                //bottom ，底边线到底边的距离
                //根据推荐的量度工具计算的属性，计算好Drawable大小的 ascent 和 descent
                if (mVerticalAlignment == ALIGN_TOP) {
                    fm.top = fm.top;
                    fm.bottom = rect.height() + fm.top;
                } else if (mVerticalAlignment == ALIGN_CENTER) {
                    // With drawable height 60, top -30 and bottom 8: font height 38, offset -30,
                    // so top becomes -39 and bottom 21, a 60 px span raised by a quarter of the
                    // font height.
                    int offset = (-rect.height()) / 2;
                    fm.top = offset - (ascentHeight / 4);
                    fm.bottom = rect.height() / 2 - (ascentHeight / 4);
                } else {
                    // Keeps the descent and raises the top so the line is exactly as tall as the
                    // drawable: height 60 with bottom 8 gives top -52.
                    fm.top = -rect.height() + fm.bottom;
                    fm.bottom = fm.bottom;
                }

                // Ascent and descent are set to match top and bottom so layout reserves the same
                // enlarged space.
                fm.ascent = fm.top;
                fm.descent = fm.bottom;

            }
        }
        // Bounds start at 0, so right equals the drawable's width in pixels.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        Rect rect = b.getBounds();
        //保持住画布
        canvas.save();


        // Alignment matters only when the drawable is shorter than the line; otherwise it is drawn
        // from the line top.
        if (rect.height() < (bottom - top)) {
            float drawY;
            if (mVerticalAlignment == ALIGN_TOP) {
                drawY = top;
            } else if (mVerticalAlignment == ALIGN_CENTER) {

                // Integer division happens before the float conversion: top 0, bottom 80, height
                // 60 gives 10.
                drawY = (bottom + top - rect.height()) / 2;
            } else if (mVerticalAlignment == ALIGN_BASELINE) {
                // Places the drawable's bottom edge on the text baseline y.
                drawY = y - rect.height();
            } else {
                //ALIGN_BOTTOM
                drawY = bottom - rect.height();
            }
            //缓冲区偏移绘制后，然后回复
            canvas.translate(x, drawY);


        } else {
            canvas.translate(x, top);
        }

        b.draw(canvas);

        //回复画布
        canvas.restore();
    }
}
