package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Page state that the automatic fate-video prompt is shown against: whether the app is in the
 * foreground and which activity was resumed last (held weakly). AppApplication's ForegroundTracker
 * feeds it.
 */
public final class FateVideoAutoPromptManager {
    private static volatile boolean started;
    private static WeakReference<Activity> resumed = new WeakReference<>(null);

    private FateVideoAutoPromptManager() {
    }

    public static void onPageStarted(String reason) {
        started = true;
    }

    public static synchronized void onPageResumed(Activity activity, String reason) {
        resumed = new WeakReference<>(activity);
    }

    public static synchronized void onPageStopped(String reason) {
        started = false;
        resumed = new WeakReference<>(null);
    }

    /** The resumed activity while the app is in the foreground, else null. */
    public static synchronized Activity currentActivity() {
        Activity activity = resumed.get();
        return started && activity != null && !activity.isFinishing() ? activity : null;
    }
}
