package com.torvavio.lib_middle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppLifecycleTracker;

/** The notice web screen: loads its page; the page's app:// links open the app's screens, unknown ones nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommWebActivityTest {

    @Test
    public void loadsTheNoticeAndRoutesItsAppLinks() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AppLifecycleTracker.activityTracker.clear(); // a fresh process: no screen of an earlier test is the current one
        new AppLifecycleTracker(app);
        Intent intent = new Intent(app, CommWebActivity.class)
                .putExtra("webLoadUrl", "http://127.0.0.1:9/notice/1")
                .putExtra("webHasTop", true);
        CommWebActivity page = Robolectric.buildActivity(CommWebActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1:9/notice/1", page.getBinding().webView.getUrl());

        // the client the page set on its web view
        com.tencent.smtt.sdk.WebViewClient links = page.getBinding().webView.getWebViewClient();
        assertTrue(links.shouldOverrideUrlLoading(page.getBinding().webView, "app://kefu?url=https%3A%2F%2F127.0.0.1%3A9%2Fkf"));
        Intent service = shadowOf(app).getNextStartedActivity();
        assertEquals("com.torvavio.lib_middle.view.kf.KeFuWebActivity", service.getComponent().getClassName());
        assertEquals("https://127.0.0.1:9/kf", service.getStringExtra("webLoadUrl"));

        assertTrue(links.shouldOverrideUrlLoading(page.getBinding().webView, "app://nowhere"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
