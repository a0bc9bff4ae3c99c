/*
 * Application startup that does its work only in the app's default process, where the process name
 * equals the package name. It initializes AppSecurityGuard, sends recharge-ready order events to
 * OpenInstallReporter, and registers two activity callbacks. ForegroundTracker turns started and
 * stopped counts into foreground and background events, and ResumeReportCallbacks retries pending
 * attribution reports on every resume. OpenInstall is set up in two stages: preInit from onCreate
 * and init from initOnLaunch. Each stage's flag turns later calls into no-ops once that stage has
 * succeeded.
 */
package com.ralbelia.pei;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.fm.openinstall.OpenInstall;
import com.torletor.lib_common.commonui.GApplication;
import com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper;
import com.ralbelia.pei.douyin.DouyinAdConvertReporter;
import com.ralbelia.pei.openinstall.OpenInstallReporter;
import com.ralbelia.pei.pushim.TIMAppService;
import com.ralbelia.pei.security.AppSecurityGuard;

import unnamed.FateVideoAutoPromptManager;
import unnamed.FemaleRealNameGuideManager;
import unnamed.Logger4;
import unnamed.MainProcessChecker;
import unnamed.OpenInstallAttributionReporter;
import unnamed.OrderReporter;
import unnamed.RuntimeGuard;
import unnamed.SessionIds;
import unnamed.SessionTracker;

public class AppApplication extends GApplication {
    /**
     * Set only after OpenInstall.preInit returns without throwing, so a failed attempt leaves it
     * false and the next call tries again; initDone follows the same rule for OpenInstall.init.
     */
    public boolean preInitDone = false;
    public boolean initDone = false;

    public final void initOpenInstall() {
        if (RuntimeGuard.isRestricted()) {
            return;
        }
        if (this.initDone || !MainProcessChecker.isMainProcess()) {
            return;
        }
        String processName = getProcessNameFromContext(this);
        // Both checks must pass: MainProcessChecker, and an exact match of this process's name
        // against the package name.
        if (!getPackageName().equals(processName)) {
            return;
        }
        try {
            // preInit is attempted first and returns at once if it already succeeded; it catches
            // its own errors, so init is attempted even when preInit could not complete.
            preInitOpenInstall();
            OpenInstall.init(this);
            this.initDone = true;
        } catch (Throwable tr) {
            Logger4.reportError("OpenInstall_init_err", tr.getMessage());
        }
    }

    public final void preInitOpenInstall() {
        if (RuntimeGuard.isRestricted()) {
            return;
        }
        if (this.preInitDone || !MainProcessChecker.isMainProcess()) {
            return;
        }
        String processName = getProcessNameFromContext(this);
        if (!getPackageName().equals(processName)) {
            return;
        }
        try {
            OpenInstall.serialEnabled(false);
            OpenInstall.preInit(this);
            this.preInitDone = true;
        } catch (Throwable tr) {
            Logger4.reportError("OpenInstall_preInit_err", tr.getMessage());
        }
    }

    @Override
    public void initOnLaunch() {
        super.initOnLaunch();
        // getInstance can return null here, in which case the IM service is simply not notified.
        TIMAppService service = TIMAppService.getInstance();
        if (service != null) {
            service.onAppRuntimeReady();
        }
        // Usually already done from onCreate, making this a no-op; it matters when onCreate's
        // attempt failed or was skipped.
        preInitOpenInstall();
        initOpenInstall();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        String processName = getProcessNameFromContext(this);
        // Runs before onCreate, which calls AppSecurityGuard.init again for the same process.
        if (getPackageName().equals(processName)) {
            AppSecurityGuard.init(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String str = getProcessNameFromContext(this);
        if (getPackageName().equals(str)) {
            AppSecurityGuard.init(this);
            // Lets a recharge effect be reported as soon as it is ready instead of waiting for the
            // next activity resume.
            OrderReporter.registerCallback(new OrderReporter.Callback() {
                @Override
                public void onRechargeEffectReady() {
                    OpenInstallReporter.tryReportRechargeEffectIfPending();
                }
            });
            // Android dispatches lifecycle callbacks in registration order, so on each resume the
            // pending reports are retried before ForegroundTracker's resume hooks run.
            registerActivityLifecycleCallbacks(new ResumeReportCallbacks());
            registerActivityLifecycleCallbacks(new ForegroundTracker());
        }
        if (MainProcessChecker.isMainProcess()) {
            preInitOpenInstall();
        }
    }

    /**
     * Counts activities between onActivityStarted and onActivityStopped: going from 0 to 1 means
     * foreground, returning to 0 means background. Example: A starts (1, foreground), B starts
     * (2), A stops (1), B stops (0, background).
     */
    public static final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
        public int startedCount = 0;

        public ForegroundTracker() {
        }

        @Override// android.app.Application.ActivityLifecycleCallbacks
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override// android.app.Application.ActivityLifecycleCallbacks
        public void onActivityStarted(Activity activity) {
            this.startedCount++;
            if (this.startedCount == 1) {
                String foregroundSessionId = SessionIds.currentSessionId();
                if (MainProcessChecker.isMainProcess()) {
                    AppInit2ConfigHelper.refreshForegroundSession(foregroundSessionId);
                }
                FateVideoAutoPromptManager.onPageStarted("activity_started");
                SessionTracker.onForeground();
            }
        }

        @Override// android.app.Application.ActivityLifecycleCallbacks
        public void onActivityResumed(Activity activity) {
            FateVideoAutoPromptManager.onPageResumed(activity, "activity_resumed");
            FemaleRealNameGuideManager.onActivityResumed(activity, "activity_resumed");
        }

        @Override// android.app.Application.ActivityLifecycleCallbacks
        public void onActivityPaused(Activity activity) {
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityStopped(Activity activity) {
            this.startedCount--;
            // Clamping to zero keeps an unmatched stop from driving the count negative, which
            // would hide the next foreground transition.
            if (this.startedCount <= 0) {
                this.startedCount = 0;
                FateVideoAutoPromptManager.onPageStopped("activity_stopped");
                FemaleRealNameGuideManager.onAppBackground("activity_stopped");
                SessionTracker.onBackground();
            }
        }

        @Override// android.app.Application.ActivityLifecycleCallbacks
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override// android.app.Application.ActivityLifecycleCallbacks
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Runs the ad-conversion init and the pending-report checks on every resume in the main
     * process; any Throwable is swallowed so a reporting failure cannot disturb the resumed
     * activity.
     */
    public static final class ResumeReportCallbacks implements Application.ActivityLifecycleCallbacks {
        public ResumeReportCallbacks() {
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityResumed(Activity activity) {
            if (RuntimeGuard.isRestricted()) {
                return;
            }
            if (MainProcessChecker.isMainProcess()) {
                try {
                    // initIfNeeded returns at once after its first successful init, so later
                    // resumes only repeat the pending checks.
                    DouyinAdConvertReporter.initIfNeeded(activity);
                    OpenInstallReporter.tryReportRegisterIfPending();
                    OpenInstallReporter.tryReportRechargeEffectIfPending();
                    OpenInstallAttributionReporter.tryBindIfPending();
                } catch (Throwable th) {
                }
            }
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityPaused(Activity activity) {
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityStarted(Activity activity) {
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityStopped(Activity activity) {
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
