/*
 * Robolectric test of the manual real-name form, opened from the manual tab of
 * RealAuthNewActivity. The form is first submitted without photos and must be refused with a
 * toast. With the three upload paths set, it must then be sent, close the page, set realNameStatus
 * to "2" and store the entered name as "payeeName".
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.view.frag.RealAuthManualFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Store;
import unnamed.UserSession;

/** Manual real-name check: the form goes to the server only once the ID number is valid and the photos are there; it then waits for review. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealAuthManualFragmentTest extends LoginTestSupport {

    @Test
    public void manualFormIsSentForReview() throws Exception {
        String token = backend.seedUser("13800000331", "manual", 0, 0);
        Store.User me = backend.user(token);
        // realType 1 is set on the backend record before the page is opened.
        me.realType = 1;
        UserSession.setUserToken(token);
        // The phone is set in the session, matching the number the user was seeded with.
        UserSession.setUserPhone("13800000331");
        RealAuthNewActivity page = Robolectric.buildActivity(RealAuthNewActivity.class).setup().visible().get();
        click(page.getBinding().manualTab);
        // The fragment is taken from the activity after the tab tap and must already be visible.
        RealAuthManualFragment form = page.getManualFragment();
        assertTrue(form.isVisible());

        click(form.getBinding().secondLinearLayout); // the agreement ticked
        form.getBinding().secondEditText.setText("张三");
        form.getBinding().firstEditText.setText("11010519491231002x");
        // secondText submits; here the name and ID number are filled but no photos are set, so a
        // toast asks for them.
        click(form.getBinding().secondText);
        assertNotNull("photos are asked for", MineScreens.findText(ShadowToast.getLatestToast().getView(), "请上传证件照片"));

        // the three photos as their uploads leave them (the camera is not here)
        form.frontImagePath = "id/front.jpg";
        form.backImagePath = "id/back.jpg";
        form.handHeldImagePath = "id/hand.jpg";
        // The same submit with all three paths set now sends the form.
        click(form.getBinding().secondText);
        waitFor(page::isFinishing);
        assertTrue("the page closes once sent", page.isFinishing());
        // Sending sets the status to "2", which the assertion message reads as under review.
        assertEquals("under review", "2", me.profile.get("realNameStatus"));
        assertEquals("张三", me.profile.get("payeeName"));
    }
}
