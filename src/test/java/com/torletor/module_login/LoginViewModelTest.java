/*
 * Exercises login-related view models directly against BackendStub, without any activity. Profile
 * completion is tried first with a nickname that another seeded user already holds, which must set
 * submitError and leave userInfoRes empty. It is then tried with a new name padded with spaces,
 * which must succeed with the name trimmed and improveInformation set to 1. Password reset sends
 * an SMS code, fails with a wrong code, and then sets the password with the right one.
 */
package com.torletor.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.lib_http.bean.UserLoginResBean;
import com.torletor.module_login.constant.LoginConstant;
import com.torletor.module_login.viewmodule.BindResetViewModel;
import com.torletor.module_login.viewmodule.LoginChannelViewModel;
import com.torletor.module_login.viewmodule.LoginCompleteViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** WeChat login, profile completion and password reset, through their view models, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginViewModelTest extends LoginTestSupport {
    static final String PHONE = "13800138000";

    @Test
    public void completeInfoStoresProfileAndRejectsTakenName() throws Exception {
        // Seeds the user whose nickname the first completion attempt collides with.
        backend.seedUser("13900000000", "已有昵称", 2, 0);
        LoginChannelViewModel login = new LoginChannelViewModel();
        login.loginAppWx("wx-code-2");
        waitFor(() -> login.getUserLoginRes().getValue() != null);
        UserLoginResBean fresh = login.getUserLoginRes().getValue();

        LoginCompleteViewModel vm = new LoginCompleteViewModel();
        vm.completeInfo(fresh.getId(), LoginConstant.GenderEnumType.MAN, "已有昵称", "1995-05-05", "", "",
                fresh.getUserToken(), true);
        // Waits on submitError rather than userInfoRes, because the rejected call is expected to
        // set only the error.
        waitFor(() -> vm.getSubmitError().getValue() != null);
        assertNull(vm.getUserInfoRes().getValue());

        // The spaces around the name check trimming: the stored result must hold the name without
        // them.
        vm.completeInfo(fresh.getId(), LoginConstant.GenderEnumType.MAN, " 新昵称 ", "1995-05-05", "", "",
                fresh.getUserToken(), true);
        waitFor(() -> vm.getUserInfoRes().getValue() != null);
        UserLoginResBean done = vm.getUserInfoRes().getValue();
        assertEquals("新昵称", done.getUserName());
        assertEquals(1, done.getImproveInformation());
    }

    @Test
    public void passwordResetWithTheSmsCodeSetsTheNewPassword() throws Exception {
        backend.seedUser(PHONE, "老用户", 1, 0);
        BindResetViewModel vm = new BindResetViewModel();
        vm.bindResetSendMsg(PHONE, LoginConstant.SmsEnumType.PWD);
        waitFor(() -> vm.getSmsSendResult().getValue() != null);
        assertTrue(vm.getSmsSendResult().getValue().isSuccess());

        // Cleared so that the wait below reacts only to the toast from this reset call.
        org.robolectric.shadows.ShadowToast.reset();
        // A code of 0 is expected to be wrong, so after the toast the stored password must still
        // be empty.
        vm.userResetPwd(PHONE, "0", "abc123");
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals("", backend.store.byMobile(PHONE).password);

        vm.userResetPwd(PHONE, backend.smsCode(PHONE), "abc123");
        // Waits on the backend store itself, since the new password is checked there and not
        // through the view model.
        waitFor(() -> "abc123".equals(backend.store.byMobile(PHONE).password));
        assertEquals("abc123", backend.store.byMobile(PHONE).password);
    }
}
