/*
 * Draws an animated voice-playback indicator made of rounded bars in the paint color. While the
 * view is attached, a lazily built ValueAnimator swings from 0 to 1 and back, 500 ms each way.
 * Each update sets offset to that fraction of a quarter of the measured height and invalidates the
 * view, and onDraw then lays out the bars from offset. All sizes come from the measured size: one
 * column unit is width/70, and bar ends are rounded by half a unit.
 */
package com.torvavio.lib_middle.widge;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;
import kotlin.Lazy;

public final class VoicePlayView extends View {
    public final Paint paint = new Paint();

    /**
     * The animator is built on the first getAnimator call, which is normally onAttachedToWindow.
     */
    public final Lazy animatorLazy = LazyKt.lazy(() -> {
        ValueAnimator value = ValueAnimator.ofFloat(0f, 1f);
        value.setDuration(500);
        value.setRepeatCount(ValueAnimator.INFINITE);
        value.setRepeatMode(ValueAnimator.REVERSE);
        value.addUpdateListener(animation -> {
            Object animatedValue = animation.getAnimatedValue();
            // getMeasuredHeight()/4 is integer division, so at height 100 the offset moves between
            // 0 and 25.
            offset = ((float) animatedValue) * (getMeasuredHeight() / 4);
            invalidate();
        });
        return value;
    });

    public float offset = 0f;

    /**
     * The loop runs 600/6 = 100 times, drawing three bars on unit columns 1-2, 3-4 and 5-6 and
     * then shifting right by 6 units. Groups beyond unit 70 fall past the measured width. At
     * height 100 and offset 0, the bars span 0..100, 25..75 and 32.5..67.5. At offset 25 they span
     * 25..75, 0..100 and 0..90, so the first bar shrinks while the other two grow.
     */
    public final void drawBars(Canvas canvas) {
        int startLeft = 1;
        int startRight = 2;
        int endLeft = 3;
        int endRight = 4;
        int endDownLeft = 5;
        int endDownRight = 6;
        int totalWidth = 600;
        for (int i = 0; i < totalWidth / 6; i++) {
            canvas.drawRoundRect(startLeft * getMWidth(), 0f + offset, startRight * getMWidth(),
                    getMeasuredHeight() - offset, getRadius(), getRadius(), paint);
            canvas.drawRoundRect(endLeft * getMWidth(), getMHeight() - offset,
                    endRight * getMWidth(), getMeasuredHeight() - getMHeight() + offset, getRadius(),
                    getRadius(), paint);
            canvas.drawRoundRect(endDownLeft * getMWidth(), (getMHeight() - offset) * 1.3f,
                    endDownRight * getMWidth(), (getMeasuredHeight() - getMHeight() + offset) * 0.9f,
                    getRadius(), getRadius(), paint);
            startLeft = startLeft + 6;
            startRight = startRight + 6;
            endLeft = endLeft + 6;
            endRight = endRight + 6;
            endDownLeft = endDownLeft + 6;
            endDownRight = endDownRight + 6;
        }
    }

    private float getMWidth() {
        return getMeasuredWidth() / 70.0f;
    }

    private int getMHeight() {
        return getMeasuredHeight() / 4;
    }

    /**
     * Half a unit width, which gives bars with fully rounded ends.
     */
    private float getRadius() {
        return getMWidth() / 2;
    }

    public final ValueAnimator getAnimator() {
        Object value = animatorLazy.getValue();
        return (ValueAnimator) value;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getAnimator().start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getAnimator().cancel();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBars(canvas);
    }

    /**
     * The new color shows on the next draw, which the running animator triggers on each update.
     */
    public final void setColor(String colors) {
        paint.setColor(KotlinUtilKt.toColorInt(colors));
    }

    public VoicePlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults to an anti-aliased white fill.
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public VoicePlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public VoicePlayView(Context context) {
        // Mask 6 sets both bits, so attrs becomes null and defStyleAttr becomes 0; the
        // two-argument form passes 4, which resets only defStyleAttr.
        this(context, null, 0, 6, null);
    }

    // The mask bits select which arguments fall back to their defaults
    public VoicePlayView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
