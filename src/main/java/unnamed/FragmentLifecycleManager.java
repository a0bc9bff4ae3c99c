/*
 * Keeps one screen's lifecycle state and visibility, and passes each activity result to the
 * listeners registered for it. The lifecycle callbacks move the state among the STATE_ constants,
 * and onDestroy also drops every listener. The listener list is the only shared state:
 * registration locks on it, and dispatch copies it first. Each add/remove alias forwards to
 * register or unregister.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the lifecycle of one screen (activity or fragment) and hands each activity result to
 * the callbacks registered for it, in registration order. A callback may unregister itself while
 * it is being called.
 */
public class FragmentLifecycleManager {
    public static final int STATE_INITIALIZED = 0;
    public static final int STATE_CREATED = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_RESUMED = 3;
    public static final int STATE_DESTROYED = -1;

    private final LifecycleManagerOwner owner;
    private final List<ActivityResultListener> resultListeners = new ArrayList<>();
    /**
     * Moves up through onCreate or restoreState (CREATED), onStart (STARTED) and onResume
     * (RESUMED), and back down through onPause (STARTED) and onStop (CREATED); onDestroy sets -1.
     */
    private int state = STATE_INITIALIZED;
    private boolean visible;
    private int messageLifeCycle;

    public FragmentLifecycleManager(LifecycleManagerOwner owner) {
        this.owner = owner;
    }

    public void setMessageLifeCycle(int messageLifeCycle) {
        this.messageLifeCycle = messageLifeCycle;
    }

    public void onCreate(Bundle savedInstanceState) {
        state = STATE_CREATED;
    }

    public void restoreState(Bundle savedInstanceState) {
        state = STATE_CREATED;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
        state = STATE_STARTED;
    }

    public void onResume() {
        state = STATE_RESUMED;
    }

    public void onPause() {
        state = STATE_STARTED;
    }

    public void onStop() {
        state = STATE_CREATED;
    }

    public void onVisible() {
        visible = true;
    }

    public void onInvisible() {
        visible = false;
    }

    /**
     * Alias of onInvisible with different capitalisation; both clear visible.
     */
    public void onInVisible() {
        onInvisible();
    }

    public void onDestroyView() {
    }

    /**
     * Once cleared, results reach nobody until a listener registers again.
     */
    public void onDestroy() {
        state = STATE_DESTROYED;
        synchronized (resultListeners) {
            resultListeners.clear();
        }
    }

    /**
     * The snapshot is taken under the lock and called outside it. A listener can therefore
     * unregister itself mid-dispatch without a ConcurrentModificationException, and it still
     * receives the current result. A change made during dispatch takes effect from the next
     * result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<ActivityResultListener> copy;
        synchronized (resultListeners) {
            copy = new ArrayList<>(resultListeners);
        }
        for (ActivityResultListener listener : copy) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The contains check ignores a listener that is already registered, so registering one twice
     * still calls it once per result.
     */
    public void register(ActivityResultListener listener) {
        synchronized (resultListeners) {
            if (!resultListeners.contains(listener)) resultListeners.add(listener);
        }
    }

    /**
     * Removing a listener that is not registered changes nothing.
     */
    public void unregister(ActivityResultListener listener) {
        synchronized (resultListeners) {
            resultListeners.remove(listener);
        }
    }

    public void addCallback(ActivityResultListener listener) {
        register(listener);
    }

    public void removeCallback(ActivityResultListener listener) {
        unregister(listener);
    }

    public void addResultCallback(ActivityResultListener listener) {
        register(listener);
    }

    public void removeResultCallback(ActivityResultListener listener) {
        unregister(listener);
    }

    public void addActivityResultCallback(ActivityResultListener listener) {
        register(listener);
    }

    public void removeActivityResultCallback(ActivityResultListener listener) {
        unregister(listener);
    }

    /** Receives the results of activities started for a result. */
    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public interface ActivityResultCallback extends ActivityResultListener {
    }

    public abstract static class ResultCallback implements ActivityResultListener {
    }
}
