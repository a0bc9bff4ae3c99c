/*
 * Starts an authorization request through the WeChat SDK and hands the resulting code to the
 * waiting callbacks. startLogin checks its inputs and lets only one launch run at a time through
 * inProgress. On the launcher thread it creates and registers the SDK client, adds the callback to
 * pendingCallbacks and sends a SendAuth request with the given state. dispatchResult drains
 * pendingCallbacks under LOCK and runs them on the main thread. inProgress is cleared when the
 * launch task ends, not when a result arrives, so more callbacks can queue up before a dispatch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.commonui.utils.ManifestUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 微信授权登录工具类。
 */
public class WxLoginUtils {
    public static final String TAG = "WxLoginUtils";

    /**
     * Guards every read and write of pendingCallbacks, which both the launcher thread and the
     * thread calling dispatchResult touch.
     */
    public static final Object LOCK = new Object();
    public static final List<Consumer<String>> pendingCallbacks = new ArrayList<>();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True from a successful compareAndSet in startLogin until the launch task finishes or
     * scheduling it fails.
     */
    public static final AtomicBoolean inProgress = new AtomicBoolean(false);
    /**
     * A single daemon worker, so launch tasks run one after another off the caller's thread and
     * never block JVM exit.
     */
    public static final ExecutorService launcher = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "wx-auth-launcher");
        t.setDaemon(true);
        return t;
    });

    public static void clearPendingCallbacks() {
        synchronized (LOCK) {
            // The discarded callbacks are not called.
            pendingCallbacks.clear();
        }
    }

    /**
     * Each character code is 97 plus a value in 0..25, so from 97 to 122. A count of 0 or less
     * gives an empty string.
     */
    public static String randomLetters(int count) {
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int x = 0; x < count; x++) {
            sb.append((char) (random.nextInt(26) + 97));
        }
        return sb.toString();
    }

    public static boolean isActivityAlive(WeakReference<Activity> activityRef) {
        Activity a = activityRef.get();
        return a != null && !a.isFinishing() && !a.isDestroyed();
    }

    public static void dispatchResult(String code) {
        final List<Consumer<String>> callbacks;
        synchronized (LOCK) {
            // Copying and clearing together under the lock means each registration gets at most
            // one result and the callbacks run outside the lock. A callback added after the copy
            // waits for the next dispatch. With two callbacks queued, both get the same code and
            // the list ends up empty.
            callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
        }
        Runnable dispatch = () -> {
            for (Consumer<String> cb : callbacks) {
                cb.accept(code);
            }
        };
        // On the main thread the callbacks run before this method returns; from any other thread
        // they are posted and run later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch.run();
        } else {
            mainHandler.post(dispatch);
        }
    }

    public static void showToast(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.showLong(message);
        } else {
            mainHandler.post(() -> ToastUtils.showLong(message));
        }
    }

    public static void startLogin(Activity activity, Consumer<String> callback, String state) {
        final String appId = ManifestUtils.getMetaWXAppId();
        // Invalid input is logged and shown as a toast, and the callback is not called.
        if (activity == null || callback == null || TextUtils.isEmpty(appId)) {
            Logger2.error(TAG, "微信授权参数无效");
            showToast("微信登录配置异常，请稍后重试");
            return;
        }
        // A finishing or destroyed activity ends the call without a toast.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A second call made while a launch is running is only logged; its callback is never
        // registered or called.
        if (!inProgress.compareAndSet(false, true)) {
            Logger2.warn("WxLoginUtils: 微信授权拉起进行中，忽略重复点击");
            return;
        }

        // The task keeps only the application context and a weak reference, so it does not keep
        // the Activity alive.
        Context appCtx = activity.getApplicationContext();
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        try {
            launcher.execute(() -> {
                // 回调已登记但授权未成功拉起时需要移除
                boolean pending = false;
                try {
                    if (!isActivityAlive(activityRef)) {
                        return;
                    }

                    IWXAPI api = WXAPIFactory.createWXAPI(appCtx, appId, true);
                    if (api == null) {
                        Logger2.error(TAG, "微信 SDK 创建失败");
                        showToast("微信环境异常，请升级或重新安装微信后重试");
                        return;
                    }
                    if (!api.isWXAppInstalled()) {
                        showToast("设备未安装微信");
                        return;
                    }
                    if (!api.registerApp(appId)) {
                        Logger2.error(TAG, "微信 SDK 注册失败");
                        showToast("微信环境异常，请升级或重新安装微信后重试");
                        return;
                    }
                    // Checked again because SDK creation and registration ran on this thread, and
                    // the activity may have finished meanwhile; both checks return without a
                    // toast.
                    if (!isActivityAlive(activityRef)) {
                        return;
                    }

                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = state;

                    // The callback is added before sendReq, so a result that arrives right after
                    // sending finds it waiting.
                    synchronized (LOCK) {
                        pendingCallbacks.add(callback);
                    }
                    pending = true;
                    if (!api.sendReq(req)) {
                        synchronized (LOCK) {
                            pendingCallbacks.remove(callback);
                        }
                        pending = false;
                        Logger2.error(TAG, "微信 SDK 未能拉起授权");
                        showToast("微信未能拉起，请稍后重试");
                    }
                } catch (RuntimeException e) {
                    if (pending) {
                        synchronized (LOCK) {
                            pendingCallbacks.remove(callback);
                        }
                    }
                    Logger2.error(TAG, "微信 SDK 授权异常: "
                            + e.getClass().getSimpleName()
                            + ", message=" + e.getMessage());
                    showToast("微信环境异常，请升级或重新安装微信后重试");
                } finally {
                    // Runs on every exit from the task, including the early returns, so a later
                    // startLogin can go ahead.
                    inProgress.set(false);
                }
            });
        } catch (RuntimeException e) {
            // If the executor refuses the task it never runs, so the flag is cleared here instead.
            inProgress.set(false);
            Logger2.error(TAG, "微信 SDK 调度异常: "
                    + e.getClass().getSimpleName()
                    + ", message=" + e.getMessage());
            showToast("微信环境异常，请升级或重新安装微信后重试");
        }
    }

    public static void startBindLogin(Activity activity, Consumer<String> callback) {
        startLogin(activity, callback, "wechat_sdk_bind");
    }

    public static void startRandomLogin(Activity activity, Consumer<String> callback) {
        // The state is the fixed prefix followed by five random lowercase letters from
        // randomLetters.
        startLogin(activity, callback, "wechat_sdk_bugegaming" + randomLetters(5));
    }
}
