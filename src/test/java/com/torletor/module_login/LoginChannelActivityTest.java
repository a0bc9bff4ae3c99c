package com.torletor.module_login;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.torletor.lib_common.commonui.GApplication;
import com.torletor.module_login.view.LoginChannelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.PrivacyPolicy;
import unnamed.UserSession;

/** The login entry's phone button: one-key login when configured, which falls back to SMS login without a carrier. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginChannelActivityTest extends LoginTestSupport {

    @Test
    public void oneKeyWithoutCarrierFallsBackToPhoneLogin() throws Exception {
        // The running application object, which the test's plain Application stands in for.
        GApplication.sInstance = new GApplication();
        PrivacyPolicy.setAgreed(true);
        UserSession.setOneKeyLoginEnabled(true);
        LoginChannelActivity activity = Robolectric.setupActivity(LoginChannelActivity.class);
        click(activity.getBinding().phoneLogin);
        assertEquals("com.torletor.module_login.view.PhoneLoginActivity", nextStarted().getComponent().getClassName());
    }
}
