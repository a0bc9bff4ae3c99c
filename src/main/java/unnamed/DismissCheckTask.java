/*
 * Polls a shown warning dialog once per second on the main handler and dismisses it as soon as it
 * no longer belongs on screen. Each run stops quietly if cleanup has finished or another dialog
 * has become current. Otherwise it rechecks the account, foreground state, RtcForegroundLease and
 * the top activity, and dismisses through dismissSafely if any check fails. If all checks pass, it
 * reposts itself. taskRef holds this instance, so cleanupDialog can remove a pending post.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.torletor.lib_rtc.RtcForegroundLease;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class DismissCheckTask implements Runnable {
    public final Ref.BooleanRef finished;
    public final Dialog dialog;
    public final long uid;
    public final String tag;
    public final Activity activity;
    public final Ref.BooleanRef dismissing;
    public final Ref.ObjectRef<Runnable> taskRef;
    public final Ref.ObjectRef<Application.ActivityLifecycleCallbacks> callbacksRef;
    public final Function1<Boolean, Unit> callback;

    @Override
    public void run() {
        // Set by cleanupDialog; returning without reposting ends the loop.
        if (finished.element) return;
        // The tracked dialog has been replaced or cleared, so polling stops without touching it.
        if (WarningDialogHelper.getCurrentDialog() != dialog) return;

        // 额外判定：如果已经不是合法 caller，就立刻关
        if (!WarningDialogHelper.INSTANCE.isSameAccount(uid, tag) ||
                !AppLifecycleTracker.isForeground() ||
                RtcForegroundLease.getCurrent() != null ||
                com.blankj.utilcode.util.ActivityUtils.getTopActivity() != activity ||
                activity.isFinishing() || activity.isDestroyed()) {
            // Forced dismissal: dismissing is set first, so the dismiss listener reports false
            // rather than opening the link.
            WarningDialogHelper.dismissSafely(finished, dismissing, dialog, taskRef, activity, callbacksRef, callback);
            return;
        }

        // Reschedules this same object; the loop runs until a check fails or finished is set.
        WarningDialogHelper.getMainHandler().postDelayed(this, 1000L);
    }

    public DismissCheckTask(Ref.BooleanRef finished, Dialog dialog, long uid, String tag, Activity activity, Ref.BooleanRef dismissing, Ref.ObjectRef<Runnable> taskRef, Ref.ObjectRef<Application.ActivityLifecycleCallbacks> callbacksRef, Function1<? super Boolean, Unit> callback) {
        this.finished = finished;
        this.dialog = dialog;
        this.uid = uid;
        this.tag = tag;
        this.activity = activity;
        this.dismissing = dismissing;
        this.taskRef = taskRef;
        this.callbacksRef = callbacksRef;
        this.callback = (Function1<Boolean, Unit>) callback;
    }
}
