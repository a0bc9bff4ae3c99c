/*
 * Runs a BackgroundTask through BackgroundTask.execute and reports any thrown Exception to
 * CrashReport instead of propagating it.
 */
package unnamed;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Errors that are not Exceptions still propagate out of run.
 */
public class SafeRunnable implements Runnable {

    public final BackgroundTask task;

    public SafeRunnable(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            BackgroundTask.execute(task);
        } catch (Exception exception) {
            CrashReport.postCatchedException(exception);
        }
    }
}
