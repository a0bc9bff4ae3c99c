package unnamed;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities in start order, held weakly; the last one added and not removed is
 * the current (top) one.
 */
public class ActivityList {
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public synchronized void add(Activity activity) {
        remove(activity);
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void remove(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a == activity) activities.remove(i);
        }
    }

    public synchronized void clear() {
        activities.clear();
    }

    public synchronized Activity current() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a != null) return a;
        }
        return null;
    }

    public Activity currentActivity() {
        return current();
    }

    public Activity getCurrentActivity() {
        return current();
    }

    public Activity getTopActivity() {
        return current();
    }

    /** The current activity, or the application when none is alive. */
    public Context currentContext() {
        Activity a = current();
        return a != null ? a : AppLifecycleTracker.application;
    }

    public Context getCurrentContext() {
        return currentContext();
    }
}
