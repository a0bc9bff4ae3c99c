/*
 * Turns press-to-talk touches on a view into start, cancel-state and finish callbacks on a
 * Listener. A press begins a State at the raw Y position and asks the listener whether to start.
 * Moves update whether the finger has slid far enough up to cancel, and lifting reports whether
 * the recording is accepted. A second finger, ACTION_CANCEL or loss of the tracked pointer ends
 * the gesture as not accepted. While a gesture is active, the parent is kept from intercepting
 * touches.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.view.MotionEvent;
import android.view.View;

public final class ChatPressToTalkGesture implements View.OnTouchListener {
    private final Listener listener;
    private final State state = new State();
    private View touchView;
    /**
     * Id of the finger that began the gesture; later events only check that this pointer is still
     * present.
     */
    private int pointerId = MotionEvent.INVALID_POINTER_ID;

    public ChatPressToTalkGesture(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Ends any gesture left over from an earlier press, reporting onFinish(false) if it
            // was still active.
            cancel();
            if (!view.isEnabled()) {
                return true;
            }
            touchView = view;
            pointerId = event.getPointerId(0);
            state.begin(event.getRawY());
            // A false return from onStart aborts the press and leaves state inactive, so the rest
            // of this gesture's events are swallowed.
            if (!listener.onStart()) {
                reset();
            }
            if (state.active && view.getParent() != null) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }

        // Consumes events without any callback when no gesture is active, for example after a
        // refused start or a press on a disabled view.
        if (!state.active) {
            return true;
        }

        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_POINTER_DOWN
                || event.findPointerIndex(pointerId) < 0) {
            cancel();
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (state.move(event.getRawY())) {
                    listener.onCancelChanged(state.canceled);
                }
                break;
            case MotionEvent.ACTION_UP:
                // reset runs before onFinish, so the listener sees the gesture already inactive
                // and the parent free to intercept again.
                boolean accepted = state.finish(event.getRawY(), false);
                reset();
                listener.onFinish(accepted);
                break;
            default:
                break;
        }
        return true;
    }

    public void cancel() {
        boolean wasActive = state.active;
        reset();
        if (wasActive) {
            listener.onFinish(false);
        }
    }

    public void reset() {
        state.active = false;
        pointerId = MotionEvent.INVALID_POINTER_ID;
        if (touchView != null && touchView.getParent() != null) {
            touchView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        touchView = null;
    }

    public interface Listener {
        boolean onStart();
        void onCancelChanged(boolean canceled);
        void onFinish(boolean accepted);
    }

    public static final class State {
        /**
         * Pixels the finger must rise above the start, in raw screen Y: a start of 800 with the
         * finger at 690 gives 110, which is over 100, so the gesture counts as canceled.
         */
        private static final float CANCEL_DISTANCE = 100f;
        private float startY;
        boolean active;
        boolean canceled;

        public void begin(float rawY) {
            startY = rawY;
            active = true;
            canceled = false;
        }

        /**
         * Returns true only when the canceled flag flips while active, so onCancelChanged fires
         * once per crossing rather than on every move.
         */
        public boolean move(float rawY) {
            boolean nextCanceled = startY - rawY > CANCEL_DISTANCE;
            boolean changed = active && canceled != nextCanceled;
            if (active) {
                canceled = nextCanceled;
            }
            return changed;
        }

        /**
         * Applies the final position first, so a release above the threshold yields false even if
         * no move event crossed it.
         */
        public boolean finish(float rawY, boolean systemCanceled) {
            if (!active) {
                return false;
            }
            move(rawY);
            boolean accepted = !systemCanceled && !canceled;
            active = false;
            return accepted;
        }
    }
}
