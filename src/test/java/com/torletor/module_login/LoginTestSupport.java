package com.torletor.module_login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.torletor.lib_common.commonui.GApplication;
import com.torletor.lib_common.commonui.utils.CdxConfigUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStub;
import unnamed.ApiBaseUrlManager;
import unnamed.AppLifecycleTracker;
import unnamed.PrivacyPolicy;
import unnamed.RetrofitProvider;
import unnamed.RuntimeGuard;
import unnamed.UserSession;

/** The backend stand-in on loopback, the app's base-URL setting pointed at it, no one logged in and no consent given yet. */
public abstract class LoginTestSupport {
    protected BackendStub backend;
    /** Each test's clock starts after every earlier test's taps, which the app's one click guard remembers. */
    private static int runs;

    @Before
    public void startBackend() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofHours(++runs));
        // As the application does when it starts, on the main thread.
        Utils.init(RuntimeEnvironment.getApplication());
        // A fresh process: no screen of an earlier test is the current one.
        AppLifecycleTracker.activityTracker.clear();
        new AppLifecycleTracker(RuntimeEnvironment.getApplication());
        // The screen the program navigates from (an earlier test's screens may still be alive in this JVM).
        Robolectric.buildActivity(Activity.class).create();
        GApplication.appContext = RuntimeEnvironment.getApplication();
        backend = BackendStub.start(0);
        System.setProperty(RuntimeGuard.API_BASE_URL, backend.baseUrl());
        // As the start does once initConfig has answered: services are rebuilt on the config URL.
        ApiBaseUrlManager.INSTANCE.setBaseUrl(RetrofitProvider.retrofitFor(CdxConfigUtils.INSTANCE.getConfigUrl()));
        UserSession.clear();
        PrivacyPolicy.setAgreed(false);
    }

    @After
    public void stopBackend() throws InterruptedException {
        backend.stop();
        System.clearProperty(RuntimeGuard.API_BASE_URL);
        // The program's requests still in flight fail as the stand-in stops, and their answers (a failure toast through
        // utilcode's main-looper handler) are posted a moment later: they are to land while this test stands, where
        // Robolectric drops them at its end, not in the next test's start, whose first idle has no application yet
        // (ShadowToast.show throws there).
        Thread.sleep(200);
    }

    /** Runs the main looper until done (requests answer on other threads), at most about 6 s. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap well apart from the last one, so the click guards let it through. */
    protected static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen started, waited for: some start only after a request has answered. */
    protected static Intent nextStarted() throws InterruptedException {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Whether the latest toast (a plain one or one with its own view) says text. */
    protected static boolean toastShows(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast()) || says(toast.getView(), text));
    }

    private static boolean says(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (says(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
