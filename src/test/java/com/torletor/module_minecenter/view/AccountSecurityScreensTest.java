/*
 * Checks that the account security and account binding pages show the phone number and WeChat
 * state the stubbed backend holds. Each test seeds a user and, where needed, sets fields on its
 * store record before setting the token. It polls until the phone number text arrives and only
 * then reads the other rows.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** Account security and account binding: both show the phone and WeChat binding that the server holds; an unbound WeChat row offers binding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountSecurityScreensTest extends LoginTestSupport {

    @Test
    public void securityShowsTheBoundPhoneAndAnUnboundWeChat() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000063", "me", 1, 0));

        AccountSecurityActivity activity = Robolectric.buildActivity(AccountSecurityActivity.class).setup().visible().get();
        waitFor(() -> "13800000063".contentEquals(activity.binding.accountValueView.getText()));
        assertEquals("13800000063", activity.binding.accountValueView.getText().toString());
        assertEquals("去绑定", activity.binding.wxValueView.getText().toString());
        // The system clock moves on one second so the click does not land at the same instant the
        // page was built.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        activity.binding.wxBox.performClick();
        // The unbound row opens a dialog whose confirm text offers binding, rather than starting a
        // page.
        assertEquals("the unbound WeChat row offers binding", "去绑定", ((android.widget.TextView) org.robolectric.shadows.ShadowDialog
                .getLatestDialog().findViewById(com.torletor.lib_common.R.id.tv_confirm_bind)).getText().toString());
    }

    @Test
    public void bindingShowsTheBoundPhoneAndWeChat() throws Exception {
        String token = backend.seedUser("13800000064", "me", 1, 0);
        Store.User me = backend.user(token);
        // Setting an openid on the store record makes the server report WeChat as bound for this
        // user.
        me.openid = "wx-open-64";
        UserSession.setUserToken(token);

        AccountBindingActivity activity = Robolectric.buildActivity(AccountBindingActivity.class).setup().visible().get();
        waitFor(() -> "13800000064".contentEquals(activity.binding.phoneNumTv.getText()));
        assertEquals("13800000064", activity.binding.phoneNumTv.getText().toString());
        // trim allows for padding around the status text.
        assertEquals("已绑定", activity.binding.wechatStatusTv.getText().toString().trim());
    }
}
