/*
 * Schedules a one-shot timeout that, after delay milliseconds, reports failure to the given
 * InitCallbacks using values from q.TIME_OUT_CODE. All timeouts share one single-thread scheduler.
 * shutdownExecutor stops that scheduler, and the next scheduleTimeout replaces it.
 */
package unnamed;

import com.chuanglan.shanyan_sdk.listener.InitCallbacks;
import com.chuanglan.shanyan_sdk.q;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TimeoutScheduler {
    public static ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(1);
    public static synchronized void shutdownExecutor() {
        ExecutorService current = executor;
        if (current != null) {
            // shutdownNow drops pending timeouts, so their callbacks never run.
            current.shutdownNow();
        }
    }

    public static void scheduleTimeout(final long delay, final InitCallbacks callbacks, final int what, final long startTime, final long endTime, final long timeMillsEnd) {
        ExecutorService current = executor;
        // A missing or shut-down scheduler is replaced before scheduling.
        if (null == current || current.isShutdown()) {
            executor = new ScheduledThreadPoolExecutor(1);
        }
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                q timeOut = q.TIME_OUT_CODE;
                // The delay is added to timeOut.c(), and the caller's what and timing values are
                // passed through unchanged.
                callbacks.initFailed(timeOut.d(), timeOut.b(), timeOut.e(), timeOut.c() + delay, what, startTime, endTime, timeMillsEnd);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }
}
