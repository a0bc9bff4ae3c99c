/*
 * Turns throwables passed to errorHandler into user-facing reactions. The lazily built singleton's
 * handleException acts only on an ApiException whose matches holds for the session's id and token.
 * Codes 1013 and 402 are only logged. Codes 301, 304, 999, 43012 and 43013 go through
 * handleRetryError and may reach handleHttpError on the main thread, and any other code shows its
 * message as a toast. Shared static state is keyed by the "userId:token" string from makeKey:
 * lastKey holds the last key seen, errorKey holds the key already reported through ErrorReporter3,
 * and dialogKey, dialogRef and activityRef track the one warning dialog that showWarningDialogFn
 * manages.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 网络错误处理器
 */
public final class NetworkErrorHandler {
   // 单例实例缓存
   public static final Lazy<NetworkErrorHandler> instanceLazy = LazyFactoryKt.lazy(
           NetworkErrorHandler::createInstance);

   // 异常处理函数
   public static final Function1<Throwable, Unit> errorHandler =
           throwable -> {
              // Runs handleException on the singleton, which is created on first access through
              // instanceLazy, and returns Unit so the lambda fits Kotlin's Function1.
              NetworkErrorHandler.companion.getInstanceFn().handleException(throwable);
              return Unit.INSTANCE;
           };
   // 当前显示的弹窗（弱引用）
   public static WeakReference<Dialog> dialogRef;
   // 弹窗依附的Activity（弱引用）
   public static WeakReference<Activity> activityRef;
   // 弹窗对应的用户键（userId:token）
   public static String dialogKey;

   // 上一次记录的用户键
   public static volatile String lastKey;
   // 已上报的用户键
   public static volatile String errorKey;

   /**
    * Log tag passed to Logger4.warn when codes 1013 and 402 are dropped.
    */
   public static final String TAG = "HttpHandleError";

   /**
    * Holds the key and dialog logic; the static wrappers below and handleHttpError all go through
    * this one instance.
    */
   public static final Companion companion = new Companion(null);

   public static NetworkErrorHandler createInstance() {
      return new NetworkErrorHandler();
   }

   /**
    * 判断当前用户信息是否与错误发生时一致
    */
   public final boolean isCurrentUser(String userId, String token) {
      // Both values must match. areEqual treats two nulls as equal, so a null id and a null token
      // match a session that has neither set.
      UserSession cfg = UserSession.INSTANCE;
      return Intrinsics.areEqual(cfg.getUserId(), userId) && Intrinsics.areEqual(cfg.getToken(), token);
   }

   // 异步处理错误：切换到主线程
   public final void postRetry(final ApiException exc, final String userId, final String token) {
      // The posted task checks the user again in handleHttpError, because the session may change
      // before the main thread runs it.
      ThreadExecutors.postOnMainThread(() -> {
         handleHttpError(this, userId, token, exc);
      });
   }

   /**
    * 记录当前用户的键；同一用户的弹窗已在显示或安全执行器已接管时不再重复处理，
    * 否则转到主线程处理错误。
    */
   public final void handleRetryError(ApiException sn, String userId, String token) {
      // Drops the error if the session changed after handleException read the id and token.
      if (!isCurrentUser(userId, token)) {
         return;
      }
      // lastKey is updated before either early return below, so isKeyPending reports this key even
      // when no dialog follows.
      companion.recordKeyFn(userId, token);

      // For 301 and 999 nothing more happens while isDialogShowingFn holds, and that includes a
      // key already stored in errorKey; 304 is not filtered here.
      if ((sn.getCode() == 301 || sn.getCode() == 999) && companion.isDialogShowingFn(userId, token)) {
         return;
      }
      // For 301, 999 or 304, when SafeRunner.run returns true the work is left to the lambda,
      // which calls postRetry through retryOnError. 43012 and 43013 skip this step and go straight
      // to postRetry.
      if ((sn.getCode() == 301 || sn.getCode() == 999 || sn.getCode() == 304)
              && SafeRunner.INSTANCE.run(() -> retryOnError(this, sn, userId, token))) {
         return;
      }
      postRetry(sn, userId, token);
   }

   /**
    * Static wrappers forward to the companion, so callers without it share the same state.
    */
   public static final void recordKey(String userId, String token) {
      companion.recordKeyFn(userId, token);
   }

   public static final Dialog showWarningDialog(Activity activity, String userId, String token, String message) {
      return companion.showWarningDialogFn(activity, userId, token, message);
   }

   public static final boolean isPending(String userId, String token) {
      return companion.isKeyPending(userId, token);
   }

   public static final boolean isDialogShowing(String userId, String token) {
      return companion.isDialogShowingFn(userId, token);
   }

   /**
    * Reads the session id and token once and passes them on, so later checks compare against the
    * values that were current when the error arrived.
    */
   public final void handleException(Throwable e) {
      if (e instanceof ApiException) {
         UserSession cfg = UserSession.INSTANCE;
         String userId = cfg.getUserId();
         String token = cfg.getToken();
         ApiException exc = (ApiException) e;
         // Errors for which matches returns false against the current session are ignored, and so
         // are throwables that are not an ApiException.
         if (exc.matches(userId, token)) {
            switch (exc.getCode()) {
               case 1013:
               case 402:
                  Logger4.warn(NetworkErrorHandler.TAG, "HttpHandleError code = %s", exc.getCode());
                  return;
               case 301:
               case 304:
               case 999:
               case 43012:
               case 43013:
                  handleRetryError(exc, userId, token);
                  return;
            }
            // Any other code shows its message as a short toast; a null or empty message shows
            // nothing.
            if (!TextUtils.isEmpty(exc.getMessage())) {
               ToastUtils.showShort(exc.getMessage());
            }
         }
      }
   }

   /**
    * 伴生对象
    */
   public static final class Companion {

      public final NetworkErrorHandler getInstanceFn() {
         // The cast is needed because getInstanceLazy returns a raw Lazy. The first call builds
         // the instance through createInstance.
         return (NetworkErrorHandler) NetworkErrorHandler.getInstanceLazy().getValue();
      }

      public final Function1<Throwable, Unit> getErrorHandlerFn() {
         return NetworkErrorHandler.getErrorHandler();
      }

      /**
       * Returns true when the key is either the last recorded key or the reported one. An invalid
       * pair gives a null key and so returns false. Example: after recordKeyFn("7", "t"),
       * isKeyPending("7", "t") is true.
       */
      public final boolean isKeyPending(String userId, String token) {
         String key = makeKey(userId, token);
         if (key == null) return false;
         if (Intrinsics.areEqual(NetworkErrorHandler.getLastKey(), key) || Intrinsics.areEqual(NetworkErrorHandler.getErrorKey(), key)) {
            return true;
         }
         return false;
      }

      public final void recordKeyFn(String userId, String token) {
         String key = makeKey(userId, token);
         // An invalid pair leaves lastKey unchanged.
         if (key == null) return;
         NetworkErrorHandler.setLastKey(key);
      }

      /**
       * 显示警告弹窗
       * 同一用户键且同一Activity的弹窗正在显示时直接返回它，否则关闭旧弹窗，
       * 生成新的弹窗并更新显示状态，返回新的弹窗对象。
       */
      public final Dialog showWarningDialogFn(final Activity activity, final String userId,
                                              final String token, String message) {
         final String key = makeKey(userId, token);
         // A pair with no key, such as user id "0", gets no dialog and records nothing.
         if (key == null) return null;
         recordKeyFn(userId, token);

         // A key already passed to storeAndShow, or reported directly, gets no further dialog.
         if (Intrinsics.areEqual(NetworkErrorHandler.getErrorKey(), key)) {
            return null;
         }
         // A finishing or destroyed Activity cannot host the dialog, so none is created.
         if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
         }

         Reference dialogReference = NetworkErrorHandler.getDialogRef();
         final Dialog dialog = dialogReference != null ? (Dialog) dialogReference.get() : null;
         Reference activityReference = NetworkErrorHandler.getActivityRef();
         final Activity oldActivity = activityReference != null ? (Activity) activityReference.get() : null;

         if (dialog != null && dialog.isShowing()) {
            // For the same key on the same Activity, the visible dialog is returned instead of
            // stacking a second one.
            if (Intrinsics.areEqual(NetworkErrorHandler.getDialogKey(), key) && oldActivity == activity) {
               return dialog;
            }

            // Any failure while dismissing is swallowed, so a new dialog can still be built for
            // the other key or Activity.
            try {
               dialog.dismiss();
            } catch (Throwable failure) {
            }
         }

         // Confirming runs storeAndShow, which sets errorKey. From then on both this method and
         // isDialogShowingFn treat the key as handled.
         final Dialog newDialog = AlterDialogUtil.netWarningDialog(activity, message, "确定",
                 () -> storeAndShow(key, userId, token));

         // When no dialog is built, the tracked key and references keep their previous values.
         if (newDialog == null) {
            return null;
         } else {
            // All three fields are set together because isDialogShowingFn needs the key, the
            // dialog and the Activity to agree.
            NetworkErrorHandler.setDialogKey(key);
            NetworkErrorHandler.setDialogRef(new WeakReference<>(newDialog));
            NetworkErrorHandler.setActivityRef(new WeakReference<>(activity));
            return newDialog;
         }
      }

      /**
       * Returns true when the key is in errorKey. Otherwise it needs the tracked dialog to carry
       * this key and still be showing, with its Activity neither finishing nor destroyed; a
       * cleared weak reference counts as not showing.
       */
      public final boolean isDialogShowingFn(String userId, String token) {
         String key = makeKey(userId, token);
         if (key == null) return false;
         if (Intrinsics.areEqual(NetworkErrorHandler.getErrorKey(), key)) return true;

         Reference dialogReference = NetworkErrorHandler.getDialogRef();
         Dialog dialog = dialogReference != null ? (Dialog) dialogReference.get() : null;
         Reference activityReference = NetworkErrorHandler.getActivityRef();
         Activity activity = activityReference != null ? (Activity) activityReference.get() : null;

         return Intrinsics.areEqual(NetworkErrorHandler.getDialogKey(), key)
                 && dialog != null && dialog.isShowing()
                 && activity != null && !activity.isFinishing() && !activity.isDestroyed();
      }

      /**
       * Trims both parts, treating null as empty. It returns null when the id is empty or "0", or
       * when the token is empty. Example: (" 42 ", "abc ") gives "42:abc", while ("0", "abc") and
       * ("42", "  ") both give null.
       */
      public final String makeKey(String userId, String token) {
         String safeUserId = userId != null ? StringsKt.trim(userId).toString() : null;
         if (safeUserId == null) {
            safeUserId = "";
         }

         String safeToken = token != null ? StringsKt.trim(token).toString() : null;
         if (safeToken == null) {
            safeToken = "";
         }
         if (safeUserId.length() != 0 && !Intrinsics.areEqual(safeUserId, "0") && safeToken.length() != 0) {
            return (new StringBuilder(safeUserId))
                    .append(":")
                    .append(safeToken)
                    .toString();
         } else {
            return null;
         }
      }

      public static void storeAndShow(String key, String userId, String token) {
         // errorKey is set before reporting, so any check made during or after the report already
         // sees the key as handled.
         NetworkErrorHandler.setErrorKey(key);
         ErrorReporter3.report(userId, token);
      }

      public final String getTagFn() {
         return NetworkErrorHandler.getTag();
      }

      public Companion() {
      }

      /**
       * Kotlin's synthetic constructor; the marker argument is ignored, and the static field above
       * passes null for it.
       */
      public Companion(DefaultConstructorMarker defaultConstructorMarker) {
         this();
      }

   }

   // 由安全执行器调用，转到主线程处理错误
   public static final Unit retryOnError(NetworkErrorHandler service, ApiException sn,
                                         String userId, String token) {
      // Lambda body handed to SafeRunner; it posts the same main-thread handling that
      // handleRetryError would.
      service.postRetry(sn, userId, token);
      return Unit.INSTANCE;
   }

   // 在主线程处理HTTP错误
   public static final void handleHttpError(final NetworkErrorHandler service, final String userId,
                                            final String token, ApiException sn) {
      // Checks the user again on the main thread, because the session may have changed while the
      // task waited.
      if (!service.isCurrentUser(userId, token)) {
         return;
      }

      // The dialog branch runs for every code except 304, 43012 and 43013, and for those three
      // only when the user is not VIP. Example: a VIP user with 304 goes to the else branch, while
      // a non-VIP user with 304 gets a dialog.
      if (sn.getCode() != 304 && sn.getCode() != 43012 && sn.getCode() != 43013
              || !UserSession.INSTANCE.isVip()) {
         Activity top = com.blankj.utilcode.util.ActivityUtils.getTopActivity();

         // With no usable Activity the error is reported at once, unless isDialogShowing shows it
         // is already handled or already on screen.
         if (top == null || top.isFinishing() || top.isDestroyed()) {
            // 没有可用的Activity时直接上报
            if (!NetworkErrorHandler.isDialogShowing(userId, token)) {
               String key = companion.makeKey(userId, token);
               if (key != null) {
                  NetworkErrorHandler.setErrorKey(key);
               }

               ErrorReporter3.report(userId, token);
            }
         } else {
            String message;
            // A null or empty message is replaced by a fixed prompt.
            if (!TextUtils.isEmpty(sn.getMessage())) {
               message = String.valueOf(sn.getMessage());
            } else {
               message = "请重新登录";
            }

            // Code 304 shows an untracked dialog whose button does nothing. With a valid key the
            // tracked dialog is used. Without a key, an untracked dialog reports the error only
            // when the user confirms.
            if (sn.getCode() == 304) {
               AlterDialogUtil.netWarningDialog(top, message, "确定", () -> doNothing());
            } else if (companion.makeKey(userId, token) != null) {
               companion.showWarningDialogFn(top, userId, token, message);
            } else {
               AlterDialogUtil.netWarningDialog(top, message, "确定", () -> reportError(userId, token));
            }
         }
      } else {
         // A VIP user with 304, 43012 or 43013 gets no dialog: the key is marked handled, any
         // tracked dialog is closed, the message is toasted and the error is reported without
         // asking.
         String key = companion.makeKey(userId, token);
         if (key != null) {
            NetworkErrorHandler.setErrorKey(key);
         }
         // Only the dialog is dismissed; dialogKey and both weak references keep their values.
         Reference reference = NetworkErrorHandler.dialogRef;
         if (reference != null) {
            Dialog dialog = (Dialog) reference.get();
            if (dialog != null && dialog.isShowing()) {
               try {
                  dialog.dismiss();
               } catch (Throwable failure) {
               }
            }
         }
         if (!TextUtils.isEmpty(sn.getMessage())) {
            ToastUtils.showShort(sn.getMessage());
         }

         ErrorReporter3.report(userId, token);
      }
   }

   // 空操作
   public static final void doNothing() {
   }

   /**
    * Button action for the untracked dialog shown when makeKey returns null.
    */
   public static final void reportError(String userId, String token) {
      ErrorReporter3.report(userId, token);
   }

   /**
    * Plain static accessors for the shared fields. The getters return raw types, so callers cast
    * whatever get() yields.
    */
   public static final WeakReference getDialogRef() {
      return NetworkErrorHandler.dialogRef;
   }

   public static final void setDialogRef(WeakReference<Dialog> dialog) {
      NetworkErrorHandler.dialogRef = dialog;
   }

   public static final WeakReference getActivityRef() {
      return NetworkErrorHandler.activityRef;
   }

   public static final void setActivityRef(WeakReference<Activity> activity) {
      NetworkErrorHandler.activityRef = activity;
   }

   public static final String getDialogKey() {
      return NetworkErrorHandler.dialogKey;
   }

   public static final void setDialogKey(String dialog) {
      NetworkErrorHandler.dialogKey = dialog;
   }

   public static final Function1 getErrorHandler() {
      return NetworkErrorHandler.errorHandler;
   }

   public static final Lazy getInstanceLazy() {
      return NetworkErrorHandler.instanceLazy;
   }

   public static final String getLastKey() {
      return NetworkErrorHandler.lastKey;
   }

   public static final void setLastKey(String key) {
      NetworkErrorHandler.lastKey = key;
   }

   public static final String getErrorKey() {
      return NetworkErrorHandler.errorKey;
   }

   public static final void setErrorKey(String key) {
      NetworkErrorHandler.errorKey = key;
   }

   public static final String getTag() {
      return NetworkErrorHandler.TAG;
   }
}
