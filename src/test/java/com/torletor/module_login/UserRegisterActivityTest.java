/*
 * Drives the registration screen under Robolectric against the backend inherited from
 * LoginTestSupport. A phone number is typed and the code button tapped, then the test waits until
 * the backend holds a code for that number. That code is submitted with two matching passwords.
 * The test then checks the next started activity, the session's logged-in flag and the password
 * the backend stored for the number.
 */
package com.torletor.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.module_login.databinding.ActUserRegisterBinding;
import com.torletor.module_login.view.register.UserRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.UserSession;

/** Registering by phone: the SMS code, the password twice, then the new account logged in and profile completion next. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserRegisterActivityTest extends LoginTestSupport {
    static final String PHONE = "13600136000";

    @Test
    public void registeringWithSmsCodeLogsTheNewUserInAndOpensProfileCompletion() throws Exception {
        UserRegisterActivity activity = Robolectric.setupActivity(UserRegisterActivity.class);
        ActUserRegisterBinding b = (ActUserRegisterBinding) activity.getBinding();
        b.etPhoneNum.setText(PHONE);
        click(b.tvGetCode);
        waitFor(() -> backend.smsCode(PHONE) != null);
        assertNotNull("the backend got the send", backend.smsCode(PHONE));

        // The code typed is the one the backend issued for this number, read back rather than
        // fixed in the test.
        b.etCodeNum.setText(backend.smsCode(PHONE));
        b.etLoginPw.setText("abc123");
        b.etLoginPwAgain.setText("abc123");
        click(b.tvRegister);
        // The result is matched by the class name of the next started intent's component, so
        // renaming the profile-completion activity breaks this check.
        assertEquals("com.torletor.module_login.view.register.CompleteInfoActivity", nextStarted().getComponent().getClassName());
        assertTrue(UserSession.isLoggedIn());
        // The stored password must equal the typed one, showing both password fields were read and
        // agreed.
        assertEquals("abc123", backend.store.byMobile(PHONE).password);
    }
}
