/*
 * Two Robolectric tests of the general settings page, each for a seeded, logged-in user. The first
 * flips the recommendation switch and reads a local session flag that always holds the opposite of
 * the switch. The second waits for the accost switch to load its state from the stub backend,
 * turns it off, and waits until the user's profile on the backend stores the string "1" under
 * hideAccost.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.databinding.UserActGeneralSettingLayBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.UserSession;

/** General settings: the personal-recommendation switch shows and stores the inverse "off" flag; the accost switch is kept on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeneralSettingActivityTest extends LoginTestSupport {

    @Test
    public void recommendSwitchStoresTheOffFlag() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000038", "general", 1, 0));
        GeneralSettingActivity activity = Robolectric.buildActivity(GeneralSettingActivity.class).setup().visible().get();
        UserActGeneralSettingLayBinding b = (UserActGeneralSettingLayBinding) activity.getBinding();
        // The switch is checked exactly when the session flag is unset, because the flag stores
        // the inverse.
        assertTrue("on while the off flag is unset", b.secondSwitch.isChecked());
        // The label is compared with contentEquals because getText returns a CharSequence;
        // onScreen is a helper borrowed from another test class.
        assertTrue("the row shows what it does", com.torletor.module_main.view.act.DynamicDetailsActivityTest.onScreen(b.secondSwitch) && "个性推荐".contentEquals(b.secondSwitch.getText()));

        // The listener writes the flag at once, so no wait is needed between the change and the
        // assertion.
        b.secondSwitch.setChecked(false);
        assertTrue(UserSession.INSTANCE.isPersonalRecommendOff());
        b.secondSwitch.setChecked(true);
        assertFalse(UserSession.INSTANCE.isPersonalRecommendOff());
    }

    @Test
    public void accostSwitchIsKeptOnTheServer() throws Exception {
        String token = backend.seedUser("13866600041", "general2", 0, 0);
        UserSession.setUserToken(token);
        GeneralSettingActivity activity = Robolectric.buildActivity(GeneralSettingActivity.class).setup().visible().get();
        UserActGeneralSettingLayBinding b = (UserActGeneralSettingLayBinding) activity.getBinding();
        // The accost state comes from the server asynchronously, so the test waits for the switch
        // before it asserts.
        waitFor(() -> b.firstSwitch.isChecked());
        assertTrue("accosting is allowed until hidden", b.firstSwitch.isChecked());

        b.firstSwitch.setChecked(false);
        // The change reaches the server asynchronously, and the profile stores the flag as the
        // string "1", not as a boolean.
        waitFor(() -> "1".equals(backend.user(token).profile.get("hideAccost")));
        assertEquals("1", backend.user(token).profile.get("hideAccost"));
    }
}
