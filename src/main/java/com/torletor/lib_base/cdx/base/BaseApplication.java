/*
 * Loads pluggable AppModule instances when the application context is attached and forwards the
 * application's lifecycle events to them. attachBaseContext stores the context in AppHolder,
 * creates an AppLifecycleTracker and, only in the main process, loads the modules through
 * ModuleLoader and calls attach on each. onCreate then publishes the static instance and, again
 * only in the main process, calls onCreate on every module, while onTerminate calls terminate on
 * each. The module list starts empty, so in any other process these loops do nothing.
 */
package com.torletor.lib_base.cdx.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.util.List;

import unnamed.AppHolder;
import unnamed.AppLifecycleTracker;
import unnamed.AppModule;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LogUtils;
import unnamed.ModuleLoader;

/**
 * 【主要功能】 模块化插件 - 基础
 * 【实现方式】 使用动态加载模块
 * 【   使用  】 可以在自己的Application 覆写 attachBaseContext() 方法并将 context 传给当前super基类
 * 【   模块  】 拓展类需要继承 AppModule，并覆写相应的生命周期方法
 */
public class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";

    /**
     * Assigned only in onCreate, so it is still null while attachBaseContext and the modules'
     * attach calls run.
     */
    public static BaseApplication instance;

    public static final BaseApplication getInstance() {
        return instance;
    }

    public static final Companion Companion = new Companion();
    /**
     * Starts as an empty list so the loops in onCreate and onTerminate are no-ops when modules
     * were never loaded.
     */
    public List<? extends AppModule> modules = CollectionsKt.emptyList();

    public final void setModules(List<? extends AppModule> modules) {
        this.modules = modules;
    }

    public final List<AppModule> getModules() {
        return (List<AppModule>) modules;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Stored before modules are loaded so that module attach code can already reach the
        // context through AppHolder.
        AppHolder.appContext = base;
        new AppLifecycleTracker(this);
        // 只在主进程中加载模块
        if (isMainProcess()) {
            initModules(base);
        }
    }

    public final void initModules(Context context) {
        // Replaces the list with a copy of what the loader returned; each module's attach runs
        // here, before any module sees onCreate.
        modules = CollectionsKt.toList(new ModuleLoader(context).loadModules());
        for (AppModule app : modules) {
            app.attach(context);
        }
    }

    /**
     * Matches the entry whose pid is this process and whose name equals the package name; Android
     * names secondary processes "package:suffix", so they fail the name test and get false.
     */
    public boolean isMainProcess() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        int myPid = android.os.Process.myPid();
        LogUtils.debug(TAG, "runningAppProcesses return " + runningAppProcesses.size());
        for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
            LogUtils.debug(TAG, "runningAppProcesses " + process.processName + " " + process.pid);
            if (process.pid == myPid && Intrinsics.areEqual(getPackageName(), process.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LogUtils.print(TAG + " onCreate()");
        if (isMainProcess()) {
            LogUtils.print(TAG + " isMainProcess onCreate()");
            for (AppModule app : modules) {
                app.onCreate();
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Runs without a main-process check, which is harmless because other processes never fill
        // the list.
        for (AppModule app : modules) {
            app.terminate();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final BaseApplication getInstance() {
            BaseApplication app = BaseApplication.getInstance();
            if (app == null) {
                // sneakyThrow always throws, so the outer throw only satisfies the compiler; the
                // Throwable reaches the caller unchecked.
                throw sneakyThrow(new Throwable("instance 还未初始化完成"));
            } else {
                return app;
            }
        }

        // 不声明受检异常直接抛出 Throwable
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // T is inferred as RuntimeException at the call site, so any Throwable passes through
            // without a throws clause.
            throw (T) thrown;
        }
    }
}
