/*
 * Draws a spinner of 12 capsule-shaped spokes around the centre of the bounds, each fainter than
 * the next. An animator turns the whole set in 30 degree steps. start attaches this drawable as
 * the animator's update listener and stop detaches it. Each update stores a snapped angle and asks
 * for a redraw. The spoke path is built once per bounds size and reused on later draws.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class LoadingSpinnerDrawable extends ColoredDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    /**
     * Bounds size the cached path was built for; draw rebuilds the path whenever the measured size
     * differs from these.
     */
    public int width = 0;
    public int height = 0;
    public int rotation = 0;
    public Path rect = new Path();
    public ValueAnimator animator;

    public LoadingSpinnerDrawable() {
        // The angle runs linearly, because of the null interpolator, from 30 to 3600 degrees (ten
        // turns) over 10 seconds, then restarts at 30 forever.
        animator = ValueAnimator.ofInt(30, 1800 + 1800);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Snap the rotation to whole 30 degree steps
        rotation = ((int) animation.getAnimatedValue() / 30) * 30;
        // Redraws on every update, even when the snapped angle is unchanged; for example 95 and
        // 110 both give 90.
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            // The listener is added only when the animator is not running, so repeated start calls
            // do not register it twice.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // Removes every listener on the animator, not only this one, before cancelling.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int measuredWidth = bounds.width();
        int measuredHeight = bounds.height();
        // Spoke radius is a twenty-second of the width, at least 1. Width 44 gives radius 2, so a
        // spoke runs from x 32 to 44 and is 4 pixels tall at mid-height.
        float rectSize = Math.max(1, (float) measuredWidth / 22);

        // Rebuilds only on a size change, so an unchanged size reuses the path built earlier.
        if (width != measuredWidth || height != measuredHeight) {
            rect.reset();
            rect.addCircle(measuredWidth - rectSize, measuredHeight / 2.0f, rectSize, android.graphics.Path.Direction.CW);
            rect.addRect(measuredWidth - rectSize * 5, measuredHeight / 2.0f - rectSize, measuredWidth - rectSize, measuredHeight / 2.0f + rectSize, android.graphics.Path.Direction.CW);
            rect.addCircle(measuredWidth - rectSize * 5, measuredHeight / 2.0f, rectSize, android.graphics.Path.Direction.CW);
            width = measuredWidth;
            height = measuredHeight;
        }

        // save and restore undo all 13 rotations below, so later drawing on the canvas is
        // unaffected.
        canvas.save();
        canvas.rotate(rotation, measuredWidth / 2.0f, measuredHeight / 2.0f);
        // Each pass turns the canvas another 30 degrees before drawing, so the 12 spokes close a
        // full circle. The inherited paint's alpha starts at 85 and rises by 17 per spoke.
        for (int a = 0; a < 12; a++) {
            paint.setAlpha((a + 5) * 17);
            canvas.rotate(30, measuredWidth / 2.0f, measuredHeight / 2.0f);
            canvas.drawPath(rect, paint);
        }
        canvas.restore();
    }
}
