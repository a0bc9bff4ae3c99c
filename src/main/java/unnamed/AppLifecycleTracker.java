/*
 * Tracks the app's activities once constructed with the Application. It stores the Application
 * statically, registers itself for activity lifecycle callbacks, adds each created activity to a
 * shared ActivityList, and removes it when it pauses while finishing or is destroyed. A
 * started-minus-stopped counter tells whether any activity is started. Static helpers post, delay
 * or cancel Runnables on a Handler bound to the looper of the thread that first loads the class.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public static ActivityList activityTracker = new ActivityList();
    public static volatile Application application;
    public static volatile Context appContext;
    /**
     * Goes up on every start and down on every stop, so it stays positive while at least one
     * activity is between onStart and onStop.
     */
    public static volatile int startedCount = 0;
    public static final Handler mainHandler = new Handler(Looper.myLooper());

    /**
     * Each instance registers its own callbacks on shared static state, so a second instance would
     * count every start and stop twice.
     */
    public AppLifecycleTracker(Application application) {
        AppLifecycleTracker.application = application;
        AppLifecycleTracker.appContext = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public static boolean isForeground() {
        return startedCount > 0;
    }

    /** The top live activity, or null. */
    public static Activity currentActivity() {
        return activityTracker.current();
    }

    public static void cancelOnMainThread(Runnable target) {
        mainHandler.removeCallbacks(target);
    }

    public static void postToMainThread(Runnable target) {
        mainHandler.post(target);
    }

    public static void postDelayedToMainThread(Runnable target, long delayMillis) {
        mainHandler.postDelayed(target, delayMillis);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityTracker.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++startedCount;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A finishing activity leaves the list at pause, before onActivityDestroyed runs, so
        // currentActivity stops returning it earlier.
        if (activity.isFinishing())
            activityTracker.remove(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        --startedCount;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityTracker.remove(activity);
    }

}
