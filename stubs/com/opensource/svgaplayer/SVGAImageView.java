package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for SVGAPlayer's SVGAImageView (the library, which renders SVGA animations, is not
 * served): an ImageView that shows the drawable it is given. Starting "plays" it: an animatable
 * drawable is started, the listener hears one step per loop and then onFinished; stopping stops
 * the drawable and tells the listener onPause. j() and p(boolean) are the library's short names
 * for startAnimation and stopAnimation(clear).
 */
public class SVGAImageView extends ImageView {
    private int loops;
    private SVGACallback callback;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) ((Animatable) drawable).start();
        animating = true;
        SVGACallback listener = callback;
        if (listener == null) return;
        int rounds = Math.max(1, loops);
        for (int i = 0; i < rounds; i++) {
            listener.onStep(0, 1.0);
            if (i + 1 < rounds) listener.onRepeat();
        }
        animating = false;
        listener.onFinished();
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    public void stopAnimation(boolean clear) {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) ((Animatable) drawable).stop();
        boolean wasAnimating = animating;
        animating = false;
        if (clear) setImageDrawable(null);
        if (wasAnimating && callback != null) callback.onPause();
    }

    public void j() {
        startAnimation();
    }

    public void p(boolean clear) {
        stopAnimation(clear);
    }
}
