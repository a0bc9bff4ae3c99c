/*
 * Drives the help link on the login channel screen through to the customer-service web page and
 * checks where that page's address comes from. The test agrees to the privacy policy, opens the
 * channel screen, clicks help and captures the started intent. It then builds the target activity
 * from that same intent, so the page gets whatever extras the click put there, and waits for the
 * web view's first load before checking both the loaded URL and the value now held in the session.
 */
package com.torvavio.lib_middle.view.kf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_login.view.LoginChannelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.PrivacyPolicy;
import unnamed.UserSession;

/** The customer-service address: with none stored, the screen fetches it from the app's config, keeps it and loads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KfUrlFetchHelperTest extends LoginTestSupport {

    @Test
    public void helpLinkWithNoStoredAddressFetchesItFromTheConfig() throws Exception {
        // Agreement is set before the screen is created, so the help click runs in the agreed
        // state.
        PrivacyPolicy.setAgreed(true);
        LoginChannelActivity channel = Robolectric.setupActivity(LoginChannelActivity.class);
        click(channel.getBinding().helpText);
        Intent intent = nextStarted();
        assertEquals(KeFuWebActivity.class.getName(), intent.getComponent().getClassName());

        KeFuWebActivity page = Robolectric.buildActivity(KeFuWebActivity.class, intent).setup().get();
        // The page loads only after the address has been fetched, so the test polls until the web
        // view has loaded something instead of asserting at once.
        waitFor(() -> shadowOf(page.webView).getLastLoadedUrl() != null);
        String loaded = shadowOf(page.webView).getLastLoadedUrl();
        // The check uses startsWith rather than equals because the page appends query parameters
        // after kf/chat?, and the test does not pin those down.
        assertTrue(loaded, loaded.startsWith(backend.baseUrl() + "kf/chat?"));
        // The stored address is the bare kf/chat URL, without the query the page added when
        // loading it.
        assertEquals(backend.baseUrl() + "kf/chat", UserSession.getKfUrl());
    }
}
