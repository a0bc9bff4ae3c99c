/*
 * Swaps the activity lifecycle callback registered by utilcode's UtilsActivityLifecycleImpl for a
 * proxy, finding the singleton, its method and its field by reflection. The proxy forwards the
 * ordinary events by name. On destroy it first removes the activity from the library's list and
 * then calls the library's consume step with ON_DESTROY. install acts at most once per process,
 * and every reflective failure is only logged.
 */
package com.torletor.lib_common.commonui.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Logger4;

/**
 * 修复 Blankj KeyboardUtils 的内存泄漏问题
 *
 * 解决：
 * 1. 反射到 UtilsActivityLifecycleImpl 里
 * 2. 把原本注册的 ActivityLifecycleCallbacks 取出来
 * 3. 注销掉它，注册一个本地代理
 * 4. 代理在 onActivityDestroyed 时：
 *    1) 先把 Activity 从 mActivityList 中移除
 *    2) 然后调用原来的 consumeActivityLifecycleCallbacks(ON_DESTROY)
 */
public final class BlankjKeyboardLeakPatch {

    private static final String TAG = "BlankjKeyboardPatch";
    /**
     * The flag is set before the reflective work, so an install that fails or finds no callback is
     * never retried. A null application returns before the flag is set, so a later call with a
     * real application can still install.
     */
    private static final AtomicBoolean INSTALLED = new AtomicBoolean(false);

    private BlankjKeyboardLeakPatch() {
        // no-op
    }

    public static void install(@Nullable Application application) {
        if (application == null) return;
        if (!INSTALLED.compareAndSet(false, true)) return;

        try {
            // If the library class or its INSTANCE field is absent, this throws and the Throwable
            // handler logs it.
            Class<?> impl = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
            Field instanceField = impl.getDeclaredField("INSTANCE");
            instanceField.setAccessible(true);
            Object instance = instanceField.get(null);
            if (instance instanceof Application.ActivityLifecycleCallbacks) {
                Application.ActivityLifecycleCallbacks original = (Application.ActivityLifecycleCallbacks) instance;
                // The original is unregistered before the proxy is added so each event reaches the
                // library only once.
                application.unregisterActivityLifecycleCallbacks(original);
                application.registerActivityLifecycleCallbacks(new ProxyCallbacks(original, impl));
                Logger4.log(TAG, "install success");
            }
        } catch (Throwable t) {
            Logger4.logError(TAG, "install_err:" + t.getMessage());
        }
    }

    /**
     * 代理回调：
     * - 前 5 个 callback 直接转发给原始实现（保持 Blankj 原本行为）
     * - 在 onActivityDestroyed 里先把 Activity 从 mActivityList 移除，再调用原实现的 consumeActivityLifecycleCallbacks
     */
    public static final class ProxyCallbacks implements Application.ActivityLifecycleCallbacks {

        private final Object delegate;
        private final Method consumeLifecycleMethod;
        private final Field activityListField;

        /**
         * The method and field are resolved once here, so each lifecycle event costs only the
         * invocation. Failing to find either throws to install's handler.
         */
        private ProxyCallbacks(Object delegate,
                       Class<?> implClass) throws Exception {
            this.delegate = delegate;
            this.consumeLifecycleMethod = implClass.getDeclaredMethod(
                    "consumeActivityLifecycleCallbacks",
                    Activity.class,
                    Lifecycle.Event.class
            );
            this.consumeLifecycleMethod.setAccessible(true);

            this.activityListField = implClass.getDeclaredField("mActivityList");
            this.activityListField.setAccessible(true);
        }

        /**
         * Resolves a public method on the delegate's runtime class for each event. Any lookup or
         * invocation error is logged, and that event is dropped for the library.
         */
        private void invoke(String methodName, Class<?>[] types, Object... args) {
            try {
                Method m = delegate.getClass().getMethod(methodName, types);
                m.setAccessible(true);
                m.invoke(delegate, args);
            } catch (Throwable t) {
                Logger4.logError(TAG, methodName + "_err:" + t.getMessage());
            }
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            invoke("onActivityCreated", new Class[]{Activity.class, Bundle.class}, activity, savedInstanceState);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            invoke("onActivityStarted", new Class[]{Activity.class}, activity);
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            invoke("onActivityResumed", new Class[]{Activity.class}, activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            invoke("onActivityPaused", new Class[]{Activity.class}, activity);
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            invoke("onActivityStopped", new Class[]{Activity.class}, activity);
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            invoke("onActivitySaveInstanceState", new Class[]{Activity.class, Bundle.class}, activity, outState);
        }

        /**
         * The delegate's own onActivityDestroyed is never called. Removal and consumption are done
         * directly instead.
         */
        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            try {
                Object mActivityList = activityListField.get(delegate);
                if (mActivityList instanceof List) {
                    ((List<?>) mActivityList).remove(activity);
                }
                // Runs after the removal, so the library's destroy listeners run when its list no
                // longer refers to the activity.
                consumeLifecycleMethod.invoke(delegate, activity, Lifecycle.Event.ON_DESTROY);
            } catch (Throwable t) {
                Logger4.logError(TAG, "destroy_proxy_err:" + t.getMessage());
            }
        }
    }

}
