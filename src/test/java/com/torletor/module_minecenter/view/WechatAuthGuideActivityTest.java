/*
 * Puts a WeChat number in a seeded user's profile, opens the guide page, and waits for its
 * verification text to include that number. It then taps copy and checks that the clipboard's
 * first item holds exactly the shown text.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** The WeChat check guide: the verification text built from the server's status, copied for the user to send. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WechatAuthGuideActivityTest extends LoginTestSupport {

    @Test
    public void copiesTheVerificationText() throws Exception {
        String token = backend.seedUser("13800000082", "wx", 0, 0);
        Store.User me = backend.user(token);
        // The number is set before the page is built, so it is already in the profile the page
        // loads.
        me.profile.put("wechatNo", "wx_abc123");
        UserSession.setUserToken(token);

        WechatAuthGuideActivity page = Robolectric.buildActivity(WechatAuthGuideActivity.class).setup().visible().get();
        waitFor(() -> page.getBinding().verifyText.getText().toString().contains("wx_abc123"));
        String shown = page.getBinding().verifyText.getText().toString();
        // The text must hold both the WeChat number and the user's userNumber from the store, and
        // the assertion message prints the text on failure.
        assertTrue(shown, shown.contains("wx_abc123") && shown.contains(me.userNumber));
        click(page.getBinding().copyVerifyText);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // Compares against the whole shown text, so the copy must match it exactly, not merely
        // contain the number.
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
