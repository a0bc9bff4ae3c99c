/*
 * Holds three Robolectric tests of the real-name screens, each seeding its own backend user and
 * storing its token in UserSession before building the activity. The first fills the ID card form
 * and checks what the backend records. The second opens and cancels the photo pick dialog. The
 * third loads the face check page with an encoded return address, then feeds that address to the
 * page's web client to end the page.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** Real-name application with the ID card photos, and the face check page that returns once the check redirects back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealNameScreensTest extends LoginTestSupport {

    @Test
    public void realNameApplicationGoesUnderReview() throws Exception {
        String token = backend.seedUser("13800007703", "realname", 0, 0);
        Store.User me = backend.user(token);
        me.realType = 1;
        UserSession.setUserToken(token);

        AuthSmActivity page = Robolectric.buildActivity(AuthSmActivity.class).setup().visible().get();
        click(page.getBinding().leftSection);
        // the two ID card photos, as their uploads answer
        AuthSmActivity.onImageUploaded(page, 1, "https://cos.invalid/front.jpg");
        AuthSmActivity.onImageUploaded(page, 2, "https://cos.invalid/back.jpg");
        page.getBinding().codeInput.setText("张三");
        page.getBinding().phoneInput.setText("110101199001011234");
        // Submitting reaches the backend asynchronously, so the test waits for the page to finish
        // before reading the profile.
        click(page.getBinding().submitText);
        waitFor(page::isFinishing);

        assertTrue("the page closes", page.isFinishing());
        // The submission leaves realNameStatus at "2", the value the test name reads as under
        // review. It also sets payeeName to the entered name; the page closing alone would not
        // show the server took it.
        assertEquals("2", me.profile.get("realNameStatus"));
        assertEquals("张三", me.profile.get("payeeName"));
    }

    @Test
    public void realPersonPhotoTapOffersCameraAndAlbum() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800007705", "realperson", 0, 0));
        RealNameActivity page = Robolectric.buildActivity(RealNameActivity.class).setup().visible().get();
        click(page.getBinding().circleImage);
        // ShadowDialog.getLatestDialog returns the most recently created dialog, so this is the
        // pick dialog only if tapping the photo created it.
        android.app.Dialog pick = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the pick dialog shows", pick != null && pick.isShowing());
        click(pick.findViewById(com.torletor.lib_common.R.id.llCancel));
        assertTrue("cancel closes it", !pick.isShowing());
    }

    @Test
    public void faceCheckPageLoadsAndReturnsOnRedirect() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800007704", "faceid", 0, 0));
        // Both permissions are granted before the page is built, so nothing the page asks for at
        // start is refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The return address travels Uri-encoded in the url query parameter. The next assertion
        // checks that the page loads this auth URL unchanged.
        String auth = "https://faceid.invalid/verify?url=" + Uri.encode("https://back.invalid/faceid/done");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealPersonFaceidWebActivity.class)
                .putExtra(RealPersonFaceidWebActivity.EXTRA_AUTH_URL, auth);

        RealPersonFaceidWebActivity page = Robolectric.buildActivity(RealPersonFaceidWebActivity.class, intent).setup().visible().get();
        WebView web = page.getBinding().webView;
        assertEquals(auth, shadowOf(web).getLastLoadedUrl());
        // Calling the WebView client directly with the return address stands in for the check's
        // redirect. The address carries an extra ?biz=1, yet the page still recognises it and
        // finishes with RESULT_OK, as the assertions below require.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://back.invalid/faceid/done?biz=1");

        assertTrue("the page closes", page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
