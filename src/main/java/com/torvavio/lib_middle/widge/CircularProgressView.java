/*
 * Draws a faint full-circle track with a solid arc over it, and the arc sweeps clockwise from the
 * top in proportion to a progress of 0 to 100. setProgress jumps to a value, while animateProgress
 * moves toward one with a ValueAnimator whose frames write the progress field. Each path clamps
 * its value and calls invalidate, so onDraw repaints from the field.
 */
package com.torvavio.lib_middle.widge;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress, 0 to 100 (the voice-card recording timer).
 */
public class CircularProgressView extends View {

    public static final float MAX_PROGRESS = 100f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private ValueAnimator animator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 4dp to pixels: at density 2.0 the stroke is 8px.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33FF7E95"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF7E95"));
    }

    public float getProgress() {
        return progress;
    }

    /** Sets the progress at once, clamped to 0..100, and stops a running animation. */
    public void setProgress(float value) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // For example, 150 becomes 100 and -5 becomes 0.
        progress = Math.max(0f, Math.min(MAX_PROGRESS, value));
        invalidate();
    }

    /** Moves from the current progress to the target over the given time. */
    public void animateProgress(float target, long durationMs) {
        float end = Math.max(0f, Math.min(MAX_PROGRESS, target));
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current progress, which a cancelled run leaves where it stopped, so the
        // arc does not jump.
        animator = ValueAnimator.ofFloat(progress, end);
        animator.setDuration(durationMs);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke so the stroke stays inside the view: at 100px wide with an 8px
        // stroke, the oval spans 4 to 96.
        float inset = trackPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        canvas.drawArc(oval, -90, 360 * progress / MAX_PROGRESS, false, progressPaint);
    }
}
