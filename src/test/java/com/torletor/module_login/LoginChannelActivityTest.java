package com.torletor.module_login;

import static org.junit.Assert.assertEquals;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_login.view.LoginChannelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The login entry's phone button, from the start: one-key login as the start-up configuration turns it on, which falls back to SMS login without a carrier. */
@RunWith(StartHarness.Runner.class)
public class LoginChannelActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void oneKeyWithoutCarrierFallsBackToPhoneLogin() throws Exception {
        LoginChannelActivity activity = (LoginChannelActivity) harness.startApp(null, 8);
        activity.getBinding().phoneLogin.performClick();
        harness.runLooper(3, null);
        assertEquals("com.torletor.module_login.view.PhoneLoginActivity", harness.top().getClass().getName());
    }
}
