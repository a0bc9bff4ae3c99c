/*
 * Tests the customer-service web screen. The first test signs in a user number and token, then
 * opens a chat URL through the Navigator whose query carries its own channel, user_id and display
 * name. It builds the screen from the started intent and parses the URL the web view last loaded.
 * The channel must be kept, user_id must be the session number and appear once, the display name
 * must end with that number, and userToken and embedded=true must be added. The second test passes
 * a blob download to handleDownload, sends a base64 data URL through the bridge, and reads the
 * saved file.
 */
package com.torvavio.lib_middle.view.kf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.nio.file.Files;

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

/** The customer-service screen: the chat page is loaded as the signed-in user, whatever identity the link carries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeFuWebActivityTest {

    @Test
    public void chatPageGetsTheSignedInUserNotTheLinksIdentity() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AppLifecycleTracker.activityTracker.clear(); // a fresh process: no screen of an earlier test is the current one
        new AppLifecycleTracker(app);
        Robolectric.buildActivity(Activity.class).create(); // the screen the program navigates from
        // The session values are set before navigating, because the page builds the chat URL from
        // them.
        UserSession.setUserNumber("880001");
        UserSession.setUserToken("tok-kf");
        Navigator.INSTANCE.openKeFuWeb("https://127.0.0.1:9/chat?channel=7&user_id=999&userDisplayName=Mallory", true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(KeFuWebActivity.class.getName(), intent.getComponent().getClassName());

        KeFuWebActivity page = Robolectric.buildActivity(KeFuWebActivity.class, intent).setup().get();
        // Runs posted main-looper tasks, so a load the page posts has happened before
        // getLastLoadedUrl is read.
        ShadowLooper.idleMainLooper();
        String loaded = shadowOf(page.webView).getLastLoadedUrl();
        assertNotNull(loaded);
        Uri chat = Uri.parse(loaded);
        assertEquals("7", chat.getQueryParameter("channel"));
        assertEquals("880001", chat.getQueryParameter("user_id"));
        // getQueryParameter returns only the first match, so the count check makes sure the link's
        // own user_id was replaced rather than kept beside the new one.
        assertEquals(1, chat.getQueryParameters("user_id").size());
        // The value is passed as the failure message, so a wrong display name is printed.
        assertTrue(chat.getQueryParameter("userDisplayName"), chat.getQueryParameter("userDisplayName").endsWith("880001"));
        assertEquals("tok-kf", chat.getQueryParameter("userToken"));
        assertEquals("true", chat.getQueryParameter("embedded"));
    }

    @Test
    public void aBlobPdfDownloadIsSavedToDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AppLifecycleTracker.activityTracker.clear();
        new AppLifecycleTracker(app);
        // The screen is built with no intent here; only its download path and bridge are used.
        KeFuWebActivity page = Robolectric.buildActivity(KeFuWebActivity.class).setup().get();
        // The expected file name, a.pdf, appears only in the blob URL's filename parameter, so the
        // saved name has to be taken from there.
        page.handleDownload("blob:https://kf.example/f?filename=a.pdf", "", "", "application/pdf", 4L);
        // The bridge call comes after handleDownload, as the blob's content arrives once the
        // download has started.
        page.bridge.getBase64FromBlobData("data:application/pdf;base64,JVBERg==");
        File saved = new File(page.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "a.pdf");
        // The file is read back as text and must equal the assertion's value. This shows the
        // base64 payload was decoded before writing, not stored as the data URL string.
        assertEquals("%PDF", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
    }
}
