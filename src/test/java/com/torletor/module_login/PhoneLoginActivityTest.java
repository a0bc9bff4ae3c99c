/*
 * Drives PhoneLoginActivity against BackendStub, which records each SMS code it sends so that a
 * test can type it back. Most tests open the screen with the protocol already agreed; one starts
 * it without that extra and answers the consent dialog instead. Success is judged by UserSession
 * holding a token the backend knows and by HomeActivity being started. Failure is judged by a
 * toast appearing while no one is logged in and no screen is started.
 */
package com.torletor.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.torletor.module_login.view.PhoneLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import unnamed.PrivacyPolicy;
import unnamed.UserSession;

/**
 * Phone login against the backend stand-in: an SMS code sent to the phone, then login by that
 * code or by password. The logged-in result is the stored token and the next screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneLoginActivityTest extends LoginTestSupport {
    static final String PHONE = "13800138000";

    /**
     * protocolAgreed set to true lets these tests reach the login request without the consent
     * dialog.
     */
    private PhoneLoginActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneLoginActivity.class)
                .putExtra("protocolAgreed", true);
        return Robolectric.buildActivity(PhoneLoginActivity.class, intent).setup().get();
    }

    @Test
    public void smsCodeLoginStoresTokenAndOpensHome() throws Exception {
        backend.seedUser(PHONE, "老用户", 1, 0);
        PhoneLoginActivity activity = open();
        activity.getBinding().etPhone.setText(PHONE);
        click(activity.getBinding().tvSendCode);
        // Also waits until the send button is disabled after the send, so the screen has handled
        // the answer before the code is typed.
        waitFor(() -> backend.smsCode(PHONE) != null && !activity.getBinding().tvSendCode.isEnabled());
        assertNotNull("the backend got the send", backend.smsCode(PHONE));

        activity.getBinding().etCode.setText(backend.smsCode(PHONE));
        click(activity.getBinding().btnLogin);
        // Login answers on a network thread, so waitFor keeps idling the main looper until the
        // session is set.
        waitFor(() -> UserSession.isLoggedIn());

        assertTrue(UserSession.isLoggedIn());
        assertNotNull(backend.user(UserSession.getToken()));
        Intent home = nextStarted();
        assertNotNull(home);
        assertEquals("com.torletor.module_main.view.HomeActivity", home.getComponent().getClassName());
    }

    @Test
    public void loginWaitsForProtocolConsentThenGoesOn() throws Exception {
        backend.seedUser(PHONE, "老用户", 1, 0);
        // Built without the protocolAgreed extra, so the screen has to ask for consent before
        // logging in.
        PhoneLoginActivity activity = Robolectric.setupActivity(PhoneLoginActivity.class);
        activity.getBinding().etPhone.setText(PHONE);
        click(activity.getBinding().tvSendCode);
        waitFor(() -> backend.smsCode(PHONE) != null);
        activity.getBinding().etCode.setText(backend.smsCode(PHONE));
        click(activity.getBinding().btnLogin);
        // The first fragment to appear is taken to be the consent dialog, and no login may have
        // happened by then.
        waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse("no login before consent", UserSession.isLoggedIn());
        assertFalse(PrivacyPolicy.isAgreed());

        DialogFragment pop = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // btnAgree lives in the dialog's own window, so it is found through requireDialog and not
        // through the activity's views.
        click(pop.requireDialog().findViewById(R.id.btnAgree));
        waitFor(UserSession::isLoggedIn);
        assertTrue("the login waits for consent, then goes on", UserSession.isLoggedIn());
        assertTrue(PrivacyPolicy.isAgreed());
        // Waits for the next screen so that its start is taken within this test; which screen it
        // is goes unchecked here.
        nextStarted();
    }

    @Test
    public void wrongCodeLogsNobodyIn() throws Exception {
        PhoneLoginActivity activity = open();
        activity.getBinding().etPhone.setText(PHONE);
        click(activity.getBinding().tvSendCode);
        waitFor(() -> backend.smsCode(PHONE) != null);
        // Picks a code that is sure to differ from the real one: 0000, unless the real code is
        // 0000, in which case 1111.
        String wrong = backend.smsCode(PHONE).equals("0000") ? "1111" : "0000";
        activity.getBinding().etCode.setText(wrong);
        org.robolectric.shadows.ShadowToast.reset();
        click(activity.getBinding().btnLogin);
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertFalse(UserSession.isLoggedIn());
        // peek leaves the queue unchanged; null means no screen was started after the failed
        // login.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void passwordLoginChecksThePassword() throws Exception {
        backend.user(backend.seedUser(PHONE, "老用户", 1, 0)).password = "abc123";
        PhoneLoginActivity activity = open();
        // Switches the form to password mode, so etCode carries the password from here on.
        activity.toggleLoginMode();
        activity.getBinding().etPhone.setText(PHONE);
        // Differs from the stored password only in its last character.
        activity.getBinding().etCode.setText("abc124");
        org.robolectric.shadows.ShadowToast.reset();
        click(activity.getBinding().btnLogin);
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertFalse(UserSession.isLoggedIn());

        activity.getBinding().etCode.setText("abc123");
        click(activity.getBinding().btnLogin);
        waitFor(UserSession::isLoggedIn);
        assertTrue(UserSession.isLoggedIn());
        assertEquals("com.torletor.module_main.view.HomeActivity", nextStarted().getComponent().getClassName());
    }
}
