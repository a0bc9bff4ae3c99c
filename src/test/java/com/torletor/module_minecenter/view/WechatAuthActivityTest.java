/*
 * Opens the WeChat check page and waits for its status to read 未认证. It then submits a malformed
 * WeChat number and then a well-formed one, checking the user's profile on the backend after each.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** WeChat check: a well-formed WeChat number is sent for review; a malformed one never leaves the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WechatAuthActivityTest extends LoginTestSupport {

    @Test
    public void wellFormedNumberIsSentMalformedIsNot() throws Exception {
        String token = backend.seedUser("13800000081", "wx", 0, 0);
        Store.User me = backend.user(token);
        UserSession.setUserToken(token);
        WechatAuthActivity page = Robolectric.buildActivity(WechatAuthActivity.class).setup().visible().get();
        waitFor(() -> "未认证".contentEquals(page.getBinding().statusText.getText()));

        // ab_12 has five characters, one short of the six the toast asks for, so it is rejected
        // and the profile's wechatNo stays unset.
        page.getBinding().wechatNoInput.setText("ab_12");
        click(page.getBinding().submitButton);
        waitFor(() -> toastShows("请输入6-20位字母、数字、下划线或减号组成的微信号"));
        assertTrue(toastShows("请输入6-20位字母、数字、下划线或减号组成的微信号"));
        assertNull(me.profile.get("wechatNo"));

        // wx_abc123 is nine characters of letters, digits and an underscore, inside the rule.
        page.getBinding().wechatNoInput.setText("wx_abc123");
        click(page.getBinding().submitButton);
        waitFor(() -> "wx_abc123".equals(me.profile.get("wechatNo")));
        assertEquals("wx_abc123", me.profile.get("wechatNo"));
        // "2" is the status stored for this submission, the one the class comment calls sent for
        // review.
        assertEquals("2", me.profile.get("wechatAuthStatus"));
    }
}
