/*
 * Closes a warning dialog when the activity hosting it leaves the screen, as one of three watchers
 * that showWarningDialog wires to each dialog. The application delivers every activity's lifecycle
 * events here, so each callback first filters to the host activity. Pause or stop only acts while
 * the dialog is still showing. Destruction acts regardless. Each action goes through
 * dismissSafely, which reports false to the callback. The Ref holders are shared with the polling
 * task and the dismiss listener, so the first path to finish sets finished and the others then do
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {

    public void onActivityResumed(@NotNull Activity activity) {
    }

    public void onActivityPaused(@NotNull Activity activity) {
        // Identity comparison, because the same callback object sees events for all activities in
        // the application.
        if (activity == this.activity && dialog.isShowing()) {
            WarningDialogHelper.dismissSafely(finished, dismissing, dialog, taskRef, this.activity, callbacksRef, callback);
        }
    }

    public void onActivityStopped(@NotNull Activity activity) {
        if (activity == this.activity && dialog.isShowing()) {
            WarningDialogHelper.dismissSafely(finished, dismissing, dialog, taskRef, this.activity, callbacksRef, callback);
        }
    }

    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    public void onActivityStarted(@NotNull Activity activity) {
    }

    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
    }

    public void onActivityDestroyed(@NotNull Activity activity) {
        // No isShowing check here: cleanup must still run after destruction even if the dialog is
        // already hidden, and the finished guard makes a repeat call harmless.
        if (activity == this.activity) {
            WarningDialogHelper.dismissSafely(finished, dismissing, dialog, taskRef, this.activity, callbacksRef, callback);
        }
    }

    public final Activity activity;
    public final Dialog dialog;
    public final Ref.BooleanRef finished;
    public final Ref.BooleanRef dismissing;
    public final Ref.ObjectRef<Runnable> taskRef;
    /**
     * Holds this watcher itself, so cleanupDialog can unregister it.
     */
    public final Ref.ObjectRef<Application.ActivityLifecycleCallbacks> callbacksRef;
    public final Function1<Boolean, Unit> callback;

    public ActivityWatcher(Activity activity, Dialog dialog, Ref.BooleanRef finished, Ref.BooleanRef dismissing,
                                               Ref.ObjectRef<Runnable> taskRef, Ref.ObjectRef<Application.ActivityLifecycleCallbacks> callbacksRef, Function1<? super Boolean, Unit> callback) {
        this.activity = activity;
        this.dialog = dialog;
        this.finished = finished;
        this.dismissing = dismissing;
        this.taskRef = taskRef;
        this.callbacksRef = callbacksRef;
        // The wildcard is narrowed so the field can be invoked directly; it is only ever passed
        // the Boolean success flag.
        this.callback = (Function1<Boolean, Unit>) callback;
    }
}
