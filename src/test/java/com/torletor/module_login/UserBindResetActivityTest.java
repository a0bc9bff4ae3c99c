/*
 * Logs in an existing user by password through LoginRegisterViewModule, saves the login with
 * ErrorReporter3, and opens UserBindResetActivity with bindResetType 1 and the user bean. A new
 * number then gets an SMS code from the backend, and the code is entered and committed. The test
 * expects HomeActivity next and the backend user's mobile to be the new number.
 */
package com.torletor.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.torletor.lib_http.bean.UserLoginResBean;
import com.torletor.module_login.databinding.ActUserBindResetBinding;
import com.torletor.module_login.view.register.UserBindResetActivity;
import com.torletor.module_login.constant.LoginConstant;
import com.torletor.module_login.viewmodule.LoginRegisterViewModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ErrorReporter3;

/** A logged-in user changes the bound phone: the SMS code sent to the new number, the number bound, and Home next. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserBindResetActivityTest extends LoginTestSupport {
    static final String OLD = "13800138000";
    static final String PHONE = "13700137000";

    @Test
    public void changingPhoneWithSmsCodeBindsTheNewNumberAndOpensHome() throws Exception {
        // The password is set on the stored user after seeding so that the password login below
        // can match it.
        backend.user(backend.seedUser(OLD, "老用户", 1, 0)).password = "abc123";
        LoginRegisterViewModule login = new LoginRegisterViewModule();
        login.phoneLogin(LoginConstant.LoginEnumType.PWD, OLD, "abc123");
        waitFor(() -> login.getUserLoginRes().getValue() != null);
        UserLoginResBean user = login.getUserLoginRes().getValue();
        // The login is saved before the screen opens, so the bind screen runs with this user's
        // session in place.
        ErrorReporter3.saveLoginInfo(user);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserBindResetActivity.class)
                .putExtra("bindResetType", 1).putExtra("userInfoBean", user);
        UserBindResetActivity activity = Robolectric.buildActivity(UserBindResetActivity.class, intent).setup().get();
        ActUserBindResetBinding b = (ActUserBindResetBinding) activity.getBinding();
        b.etPhoneNum.setText(PHONE);
        click(b.tvSendCode);
        // The code is looked up under the new number, which shows that the send went to that
        // number and not to the old one.
        waitFor(() -> backend.smsCode(PHONE) != null);
        assertNotNull("the backend got the send", backend.smsCode(PHONE));

        b.etCodeNum.setText(backend.smsCode(PHONE));
        click(b.tvCommit);
        assertEquals("com.torletor.module_main.view.HomeActivity", nextStarted().getComponent().getClassName());
        // The lookup uses the same token, so it is the same user that now carries the new number.
        assertEquals(PHONE, backend.user(user.getUserToken()).mobile);
    }
}
