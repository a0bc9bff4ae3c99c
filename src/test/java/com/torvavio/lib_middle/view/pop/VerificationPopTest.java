/*
 * Checks the captcha popup's lifecycle from show to close along two paths: answered through the
 * page's callback, and left unanswered until its timer runs out. Each test shows the dialog
 * fragment on a bare FragmentActivity, forces the pending transaction and idles the main looper so
 * that the view and timer exist. The first path registers this test on the default EventBus only
 * around the callback, so the posted VerCodeCaptchaEvent lands in the received field. Both paths
 * then check the shared GApplication flag and that the countdown timer reference was cleared.
 */
package com.torvavio.lib_middle.view.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.torletor.lib_common.bean.VerCodeCaptchaEvent;
import com.torletor.lib_common.commonui.GApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The captcha popup: loads the captcha page, counts down, and on the page's answer posts the ticket and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerificationPopTest {
    /**
     * Filled by onCaptcha, and stays null unless an event arrives while the test is registered.
     */
    private VerCodeCaptchaEvent received;

    /**
     * EventBus finds this method by the annotation and its parameter type, and it runs only
     * between register and unregister in the first test.
     */
    @Subscribe
    public void onCaptcha(VerCodeCaptchaEvent event) {
        received = event;
    }

    @Test
    public void captchaAnswerPostsTheTicketAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VerificationPop pop = new VerificationPop();
        pop.show(activity.getSupportFragmentManager());
        activity.getSupportFragmentManager().executePendingTransactions();
        // Runs queued main-thread work so the web view load and the countdown start are done
        // before the checks.
        ShadowLooper.idleMainLooper();

        assertTrue(pop.getDialog().isShowing());
        // The one-key flag is on while the popup shows, and the later checks expect it to be off
        // once the popup closes.
        assertTrue(GApplication.isOneKeyEnabled());
        String page = shadowOf(pop.getBinding().webView).getLastLoadedUrl();
        assertTrue(page, page.startsWith("file:///android_asset/ver_code.html?s="));
        // Advancing the looper clock by one second lets the timer tick, so the label reads 58s or
        // 59s depending on whether the tick has landed yet; the pattern accepts both.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        String left = pop.getBinding().tvCountDown.getText().toString();
        assertTrue(left, left.matches("5[89]s"));

        // Registration is limited to the callback and undone in finally, so a failing call does
        // not leave this test on the shared default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            // Calls the method the web page would call with its answer, directly and without any
            // JavaScript.
            pop.jsResData("ticket-1", "rand-1");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("ticket-1", received.getTicket());
        assertEquals("rand-1", received.getRandStr());
        assertFalse(GApplication.isOneKeyEnabled());
        // A null timer shows the countdown was cancelled and dropped when the popup closed.
        assertNull(pop.getCountDownTimer());
    }

    @Test
    public void unansweredPopClosesItselfAfterAMinute() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VerificationPop pop = new VerificationPop();
        pop.show(activity.getSupportFragmentManager());
        activity.getSupportFragmentManager().executePendingTransactions();
        // Fifty-nine seconds is just under the limit, so the popup must still be open.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertTrue(pop.getDialog().isShowing());
        // Two more seconds, 61 in all, passes the limit: the popup clears its timer, turns the
        // flag off and removes its fragment.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(pop.getCountDownTimer());
        assertFalse(GApplication.isOneKeyEnabled());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(pop.getTag()));
    }
}
