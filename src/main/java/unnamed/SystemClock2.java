/*
 * Backs the Clock interface with Android's own clocks and message queue. Code that takes a Clock
 * can be handed this one in normal running. It can be handed another implementation when timing
 * must be controlled. Handler creation sits behind the same interface, so posted work and
 * scheduled messages follow that clock too.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Clock.DEFAULT: the platform's clocks, and handlers on the given looper. */
public class SystemClock2 implements Clock {
    /**
     * Uptime stops while the device is in deep sleep, which suits scheduling on the message queue.
     */
    @Override
    public long uptimeMillis() {
        return android.os.SystemClock.uptimeMillis();
    }

    /**
     * Unlike uptimeMillis, this keeps counting through deep sleep, so it suits measuring real
     * elapsed time.
     */
    @Override
    public long elapsedRealtime() {
        return android.os.SystemClock.elapsedRealtime();
    }

    @Override
    public MessageHandler createHandler(Looper loop, Handler.Callback callback) {
        // The handler runs on the given looper and passes each message it receives to callback.
        final Handler handler = new Handler(loop, callback);
        // Each method forwards unchanged to the one handler, so messages obtained here belong to
        // it and removals reach them.
        return new MessageHandler() {
            @Override public Message obtainMessage(int what) { return handler.obtainMessage(what); }
            @Override public Message obtainMessage(int what, int arg1, int arg2, Object obj) { return handler.obtainMessage(what, arg1, arg2, obj); }
            @Override public Message obtainMessage(int what, int arg1, int arg2) { return handler.obtainMessage(what, arg1, arg2); }
            @Override public Message obtainMessage(int what, Object obj) { return handler.obtainMessage(what, obj); }
            @Override public boolean post(Runnable runnable) { return handler.post(runnable); }
            @Override public boolean postDelayed(Runnable runnable, long delayMillis) { return handler.postDelayed(runnable, delayMillis); }
            @Override public Looper getLooper() { return handler.getLooper(); }
            @Override public void removeMessages(int what) { handler.removeMessages(what); }
            @Override public void removeCallbacksAndMessages(Object token) { handler.removeCallbacksAndMessages(token); }
            @Override public boolean sendEmptyMessage(int what) { return handler.sendEmptyMessage(what); }
            // The time is on the uptimeMillis base, the same clock this class reports.
            @Override public boolean sendEmptyMessageAtTime(int what, long uptimeMillis) { return handler.sendEmptyMessageAtTime(what, uptimeMillis); }
        };
    }

    @Override
    public void sleep(long ms) {
        // Android's sleep waits out the full time even if the thread is interrupted.
        android.os.SystemClock.sleep(ms);
    }
}
