package com.torvavio.lib_middle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.torvavio.lib_middle.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppLifecycleTracker;
import unnamed.Navigator;
import unnamed.UserSession;

/** The default web screen: a protocol page gets its title and the user's token; an app:// link is routed by the whitelist. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefWebActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // activityTracker is reached through the class, so it is static and shared across the
        // tests in the JVM. Clearing it before registering a new tracker drops screens left over
        // from earlier tests.
        AppLifecycleTracker.activityTracker.clear(); // a fresh process: no screen of an earlier test is the current one
        new AppLifecycleTracker(app);
        Robolectric.buildActivity(Activity.class).create(); // the screen the program navigates from
    }

    private DefWebActivity open(String url, boolean withTop) {
        // The navigator starts the screen itself. The test only catches the resulting intent and
        // then drives that intent's activity through setup.
        Navigator.INSTANCE.openDefWebPage(url, withTop, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The assertion fails early if the navigator routed the URL to some other screen.
        assertEquals(DefWebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DefWebActivity.class, intent).setup().get();
    }

    @Test
    public void protocolPageShowsItsTitleAndLoadsWithTheUserToken() {
        UserSession.setUserToken("tok-9");
        DefWebActivity page = open("http://127.0.0.1:9/h5/yhxy.html", true);
        TextView title = page.findViewById(R.id.tv_title);
        assertEquals(app.getString(R.string.app_name) + "用户协议", title.getText().toString());
        String loaded = shadowOf(page.getBinding().protocolWebView).getLastLoadedUrl();
        // Only the shape of the loaded URL is fixed: the original URL, then an s parameter whose
        // value is not checked, and the token appended last.
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1:9/h5/yhxy.html?s="));
        assertTrue(loaded, loaded.endsWith("&userToken=tok-9"));
    }

    @Test
    public void appLinkOpensTheLinkedPageAndTheWhitelistRefusesOthers() {
        // The url parameter is percent-encoded. The routed intent must carry it decoded, with
        // top=true as webHasTop and title as webTopTitle.
        DefWebActivity page = open("app://webview?url=http%3A%2F%2F127.0.0.1%3A9%2Fact.html&top=true&title=Act", false);
        // Runs tasks posted to the main looper, so the routing and finish the page may post have
        // happened before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        Intent routed = shadowOf(app).getNextStartedActivity();
        assertEquals(DefWebActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/act.html", routed.getStringExtra("webLoadUrl"));
        assertTrue(routed.getBooleanExtra("webHasTop", false));
        assertEquals("Act", routed.getStringExtra("webTopTitle"));

        // An arouter link to the login channel screen is expected to be refused: the page finishes
        // without starting anything.
        DefWebActivity refused = open("app://arouter?path=/login/LoginChannelActivity", false);
        ShadowLooper.idleMainLooper();
        assertTrue(refused.isFinishing());
        // The earlier intent was already taken by getNextStartedActivity, so null here means this
        // link started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
