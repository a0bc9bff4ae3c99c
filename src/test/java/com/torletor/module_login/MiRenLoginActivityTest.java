/*
 * Opens the MiRen one-key login through Navigator with a JSON offer, then builds the started
 * activity from that intent. It checks that the masked number from the JSON is shown. Tapping
 * firstImage and then fourthText logs in, after which the test expects CompleteInfoActivity to
 * start and the login screen to finish.
 */
package com.torletor.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.module_login.view.MiRenLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.Navigator;

/** The MiRen one-key offer: its masked number shown, with the agreement ticked one tap logs a new user in and profile completion opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiRenLoginActivityTest extends LoginTestSupport {

    @Test
    public void oneTapLogsInAndOpensProfileCompletion() throws Exception {
        Navigator.INSTANCE.openMiRenLogin("{\"zuid\":\"z-1\",\"token\":\"m-token\",\"signature\":\"sig\","
                + "\"mask\":\"138****8000\",\"service\":\"认证服务\",\"termName\":\"服务条款\",\"termUrl\":\"http://127.0.0.1/t.html\"}");
        // nextStarted returns the intent that Navigator started, so the activity receives the JSON
        // the way the app would pass it.
        MiRenLoginActivity activity = Robolectric.buildActivity(MiRenLoginActivity.class, nextStarted()).setup().get();
        assertEquals("138****8000", activity.getBinding().thirdText.getText().toString());

        // firstImage is tapped before the login tap; going by the class comment, this ticks the
        // agreement that the one-tap login needs.
        click(activity.getBinding().firstImage);
        click(activity.getBinding().fourthText);
        assertEquals("com.torletor.module_login.view.register.CompleteInfoActivity", nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
