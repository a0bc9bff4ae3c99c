/*
 * Wraps Android's CountDownTimer: the setters only store values, and start builds a fresh timer
 * from what is stored then, so a later setting counts only from the next start.
 */
package unnamed;

import android.os.CountDownTimer;

/**
 * A countdown set up step by step (length, tick interval, listeners) and then started; cancel stops it.
 * SpeedDatNotifyPop counts a speed-match offer down with it.
 */
public final class CountDownTimerHelper {

    public interface OnTickListener {
        void onTick(long millisUntilFinished);
    }

    public interface OnFinishListener {
        void onFinish();
    }

    private long millisInFuture;
    /**
     * One tick per second unless set; millisInFuture starts at 0, so an unset length finishes at
     * once.
     */
    private long countDownInterval = 1000L;
    private OnTickListener onTickListener;
    private OnFinishListener onFinishListener;
    /**
     * Null while nothing runs or after cancel; a countdown that finishes by itself leaves it set.
     */
    private CountDownTimer timer;

    public static CountDownTimerHelper create() {
        return new CountDownTimerHelper();
    }

    public CountDownTimerHelper setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        return this;
    }

    public CountDownTimerHelper setCountDownInterval(long countDownInterval) {
        this.countDownInterval = countDownInterval;
        return this;
    }

    public CountDownTimerHelper setOnTickListener(OnTickListener listener) {
        this.onTickListener = listener;
        return this;
    }

    public CountDownTimerHelper setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
        return this;
    }

    /** Starts the countdown afresh; one that is running is cancelled first. */
    public void start() {
        // Without this the old timer would keep ticking into the same listeners beside the new
        // one.
        cancel();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The listener field is read at each tick, so one set mid-count is used from the
                // next tick on.
                if (onTickListener != null) onTickListener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (onFinishListener != null) onFinishListener.onFinish();
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
