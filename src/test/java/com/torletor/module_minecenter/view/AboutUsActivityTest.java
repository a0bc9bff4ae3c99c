/*
 * Drives the about-us page under Robolectric against the stubbed backend from LoginTestSupport.
 * Each test seeds a user and sets its token in UserSession so the page's requests are authorised,
 * then builds the activity through setup and visible. It clicks a row and polls with waitFor until
 * the asynchronous reply appears, either as a toast or as a started intent.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.Toast;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.view.setting.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserSession;

/** About us: checking for an update asks the server, which knows no newer version than the one running; the agreement opens the server's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AboutUsActivityTest extends LoginTestSupport {

    @Test
    public void checkUpdateFindsTheRunningVersionIsLatest() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000086", "about", 1, 0));
        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class).setup().visible().get();

        click(page.getBinding().itemCheckUpdate);
        // The update check answers asynchronously, so the toast is polled for instead of read
        // straight after the click.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertNotNull("the user is told", MineScreens.findText(toast.getView(), "当前已是最新版本"));
    }

    @Test
    public void userAgreementOpensTheServersPage() throws Exception {
        UserSession.setUserToken(backend.seedUser("13866600031", "about2", 1, 0));
        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class).setup().visible().get();
        click(page.getBinding().itemUserAgreement);
        Intent[] next = new Intent[1];
        // The array slot lets the lambda keep the intent it found, so the polled value is the one
        // asserted on; started gives null until the page launches something.
        waitFor(() -> (next[0] = MineScreens.started(page)) != null);
        assertNotNull("a page opened", next[0]);
        // No extra key is assumed: any extra whose value ends with the agreement page's file name
        // passes, and on failure the message lists all extras.
        assertTrue(String.valueOf(next[0].getExtras()), next[0].getExtras().keySet().stream()
                .anyMatch(k -> String.valueOf(next[0].getExtras().get(k)).endsWith("/yhxy.html")));
    }
}
