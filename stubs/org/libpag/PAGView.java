/*
 * Stand-in for libpag's PAGView (a native renderer, not run on the JVM): a plain view that draws
 * nothing and plays its composition as a zero-length animation. play() tells the listeners that
 * the animation started and, one frame later, that it ended, once per repeat; a repeat count of 0
 * loops until stop(), which tells them it was cancelled.
 */
package org.libpag;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {
    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private PAGFile composition;
    private int repeatCount = 1;
    private int played;
    private boolean playing;
    private final Runnable frame = this::nextFrame;

    public PAGView(Context context) {
        super(context);
    }

    public void setComposition(PAGFile file) {
        composition = file;
    }

    public PAGFile getComposition() {
        return composition;
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public void addListener(PAGViewListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PAGViewListener listener) {
        listeners.remove(listener);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (playing || composition == null) return;
        playing = true;
        played = 0;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(this);
        post(frame);
    }

    public void stop() {
        if (!playing) return;
        playing = false;
        removeCallbacks(frame);
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationCancel(this);
    }

    private void nextFrame() {
        if (!playing) return;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationUpdate(this);
        played++;
        if (repeatCount > 0 && played >= repeatCount) {
            playing = false;
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(this);
        } else {
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationRepeat(this);
            postDelayed(frame, 16);
        }
    }
}
