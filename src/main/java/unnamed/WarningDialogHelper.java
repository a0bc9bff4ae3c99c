/*
 * Shows at most one system warning dialog at a time on the top activity, tied to the logged-in
 * account, and opens the record's link when the user closes it normally. Static fields record the
 * current dialog and the uid and tag it was shown for; they are unsynchronised, so
 * showWarningDialog requires the main thread. For each dialog it links three closers: the
 * ActivityWatcher lifecycle callbacks, a DismissCheckTask poll, and the dismiss listener. These
 * share Ref holders, and each ends in cleanupDialog, where the finished flag makes onDismiss run
 * at most once. A forced close sets dismissing, so only a plain user dismissal counts as success.
 */
package unnamed;


import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_rtc.RtcForegroundLease;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class WarningDialogHelper {

    @NotNull
    public static final WarningDialogHelper INSTANCE = new WarningDialogHelper();

    @Nullable
    public static Dialog currentDialog;

    @NotNull
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static long dialogUid;

    @NotNull
    public static String dialogTag = "";

    // Whether a warning dialog may be shown now for the given account
    public final boolean canShowDialog(long uid, @NotNull String tag) {
        // Refused outright if the account does not match, the app is in the background, or
        // RtcForegroundLease.getCurrent() is non-null.
        if (!isSameAccount(uid, tag) || !AppLifecycleTracker.isForeground() || RtcForegroundLease.getCurrent() != null) {
            return false;
        }
        Activity it = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (it == null) {
            return false;
        } else if (it.isFinishing() || it.isDestroyed()) {
            return false;
        } else {
            Dialog dialog = currentDialog;
            // Allowed when no dialog is up, or when the visible one belongs to another account,
            // since showWarningDialog replaces that one; e.g. a showing dialog for uid 5 while the
            // session is uid 7 gives true.
            return dialog == null || !dialog.isShowing() || !isSameAccount(dialogUid, dialogTag);
        }
    }

    public final boolean isSameAccount(long uid, @NotNull String tag) {
        // Non-positive uids and empty tags never match; the session uid is compared as a string,
        // so 42 must equal "42".
        return uid > 0 && tag.length() > 0 &&
                Intrinsics.areEqual(UserSession.INSTANCE.getUid(), String.valueOf(uid)) &&
                Intrinsics.areEqual(UserSession.INSTANCE.getAccountId(), tag);
    }

    public final void handleLink(String link) {
        // Two fixed links open dedicated pages; any other link opens as a page. The trailing int
        // is the Kotlin $default mask: 3 defaults both leading parameters, 2 only the flag.
        if (Intrinsics.areEqual(link, "app://customer-service")) {
            Navigator.openPage$default(Navigator.INSTANCE, null, false, 3, null);
        } else if (Intrinsics.areEqual(link, "app://real-name")) {
            Navigator.INSTANCE.openRealNameAuth();
        } else {
            Navigator.openPage$default(Navigator.INSTANCE, link, false, 2, null);
        }
    }

    public final boolean showWarningDialog(long uid, @NotNull String tag, @NotNull SessionRecord record, @NotNull Function1<? super Boolean, Unit> onDismiss) {
        // Dialogs and the unsynchronised static state are only touched on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Check failed.");
        }
        if (!canShowDialog(uid, tag)) {
            return false;
        }
        Dialog oldDialog = currentDialog;
        if (oldDialog != null) {
            // A dialog left over from another account is closed before this one can be shown.
            if (!isSameAccount(dialogUid, dialogTag)) {
                oldDialog.dismiss();
            }
        }
        Dialog openDialog = currentDialog;
        // A same-account dialog still on screen blocks a duplicate.
        if (openDialog != null && openDialog.isShowing()) {
            return false;
        }
        Activity it = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (it == null) {
            return false;
        } else if (it.isFinishing() || it.isDestroyed()) {
            return false;
        } else {
            // Set by the dialog's action via markHasMessage, and read on dismissal to decide
            // whether to open the link.
            Ref.BooleanRef hasMessage = new Ref.BooleanRef();
            Dialog createDialog = AlterDialogUtil.showSysWarningDialog(it,
                    record.getTitle(),
                    record.getMessage(),
                    record.getUrl(),
                    () -> {
                        markHasMessage(uid, tag, hasMessage, record);
                    });
            // Nothing was shown, so the globals stay unchanged.
            if (createDialog == null) {
                return false;
            } else {
                currentDialog = createDialog;
                dialogUid = uid;
                dialogTag = tag;
                Ref.BooleanRef dismissing = new Ref.BooleanRef();
                Dialog dialog = createDialog;
                Ref.BooleanRef finished = new Ref.BooleanRef();
                Ref.ObjectRef task = new Ref.ObjectRef();
                Ref.ObjectRef lifecycle = new Ref.ObjectRef();
                Activity activity = it;

                // The holder is filled before registration so the watcher can unregister itself
                // through it.
                lifecycle.element = new ActivityWatcher(activity, dialog, finished, dismissing, task, lifecycle, onDismiss);
                activity.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)lifecycle.element);
                dialog.setOnDismissListener((v) -> {onDialogDismissed(finished, dismissing, uid, tag, activity, record, hasMessage, dialog, task, lifecycle, onDismiss, v);});
                task.element = new DismissCheckTask(finished, dialog, uid, tag, activity, dismissing, task, lifecycle, onDismiss);
                // The first check runs one second after showing.
                mainHandler.postDelayed((Runnable)task.element, 1000L);
                return true;
            }
        }
    }

    public static void onDialogDismissed(Ref.BooleanRef finished, Ref.BooleanRef dismissing, long uid, String tag,
                                         Activity activity,
                                         SessionRecord record, Ref.BooleanRef hasMessage, Dialog dialog,
                                         Ref.ObjectRef task, Ref.ObjectRef lifecycle, Function1 onDismiss, DialogInterface it) {
        // Cleanup has already run through a forced dismissal.
        if (finished.element) {
            return;
        }

        // Success needs a non-forced close with the same account, the app in the foreground, and
        // the host still on top and not changing configuration, finishing or destroyed; e.g. a
        // rotation makes isChangingConfigurations true, so the link stays closed.
        boolean success = !dismissing.element && INSTANCE.isSameAccount(uid, tag) && AppLifecycleTracker.isForeground() && (activity == com.blankj.utilcode.util.ActivityUtils.getTopActivity()) && !activity.isChangingConfigurations() && !activity.isFinishing() && !activity.isDestroyed();
        if (success) {
            if (record.isDeferred()) {
                // Deferred records hand link opening to ActionScheduler, keyed by the uid string
                // and the tag.
                ActionScheduler.scheduleAction(String.valueOf(uid), tag, () -> runDeferredAction(hasMessage, record));
            } else {
                if (hasMessage.element) {
                    INSTANCE.handleLink(record.getUrl());
                }
            }
        }

        // Runs whether or not the dismissal counted as success.
        cleanupDialog(finished, dialog, task, activity, lifecycle, onDismiss, success);
    }

    public static void markHasMessage(long uid, String tag, Ref.BooleanRef hasMessage, SessionRecord record) {
        if (INSTANCE.isSameAccount(uid, tag)) {
            // An empty url leaves hasMessage false, so no link is opened.
            hasMessage.element = record.getUrl().length() > 0;
        }
    }

    public static final void cleanupDialog(Ref.BooleanRef finished, Dialog dialog, Ref.ObjectRef<Runnable> task,
                                           Activity activity, Ref.ObjectRef<Application.ActivityLifecycleCallbacks> lifecycle, Function1<? super Boolean, Unit> onDismiss, boolean success) {
        if (finished.element) {
            return;
        }
        // Set before any side effect, so calls from the other watchers return at the guard.
        finished.element = true;
        // A replaced dialog's late cleanup leaves the newer dialog's record intact.
        if (currentDialog == dialog) {
            currentDialog = null;
            dialogUid = 0L;
            dialogTag = "";
        }
        if (task.element != null) {
            mainHandler.removeCallbacks((Runnable)task.element);
        }
        activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycle.element);
        onDismiss.invoke(success);
    }

    // 获取静态变量currentDialog
    @Nullable
    public static final Dialog getCurrentDialog() {
        return currentDialog;
    }

    @NotNull
    public static final Handler getMainHandler() {
        return mainHandler;
    }

    public static final void runDeferredAction(Ref.BooleanRef hasMessage, SessionRecord record) {
        // hasMessage is read when the scheduled action runs, not when it was scheduled.
        if (hasMessage.element) {
            INSTANCE.handleLink(record.getUrl());
        }
    }

    public static final void dismissSafely(Ref.BooleanRef finished, Ref.BooleanRef dismissing, Dialog dialog,
                                           Ref.ObjectRef<Runnable> task, Activity activity, Ref.ObjectRef<Application.ActivityLifecycleCallbacks> lifecycle, Function1<? super Boolean, Unit> onDismiss) {
        dismissDialog(finished, dismissing, dialog, task, activity, lifecycle, onDismiss);
    }

    public static final void dismissDialog(Ref.BooleanRef finished, Ref.BooleanRef dismissing, Dialog dialog,
                                           Ref.ObjectRef<Runnable> task, Activity activity, Ref.ObjectRef<Application.ActivityLifecycleCallbacks> lifecycle, Function1<? super Boolean, Unit> onDismiss) {
        if (finished.element) {
            return;
        }
        // Marks the close as forced before dismiss, so the listener computes success as false.
        dismissing.element = true;
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException ignored) {
        } finally {
            // An IllegalArgumentException from dismiss is ignored; cleanup still runs in finally
            // and reports false.
            cleanupDialog(finished, dialog, task, activity, lifecycle, onDismiss, false);
        }
    }


}
