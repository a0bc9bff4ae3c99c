/*
 * Seeds a user and sets hideAudio to "1" in the backend profile. It then opens the privacy
 * settings, waits until the page's loading flag clears, and checks that switchTwo shows the
 * server's value. Next it turns on switchFive, the hide-online-status row. The page is expected to
 * turn that switch back off and show a dialog offering VIP.
 */
package com.torletor.module_minecenter.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.module_login.LoginTestSupport;
import com.torvavio.lib_middle.databinding.MiddleActYsSettingLayBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.UserSession;

/** Privacy settings: hiding the online status is for VIPs; for others the switch goes back off and VIP is offered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YsSetActivityTest extends LoginTestSupport {

    @Test
    public void hidingOnlineNeedsVip() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000095", "privacy", 1, 0));
        // The profile value is set before the page is built, because the page is expected to read
        // it while loading.
        backend.user(UserSession.getToken()).profile.put("hideAudio", "1");
        YsSetActivity page = Robolectric.buildActivity(YsSetActivity.class).setup().visible().get();
        waitFor(() -> !page.loading);
        assertFalse(page.loading);

        MiddleActYsSettingLayBinding b = (MiddleActYsSettingLayBinding) page.getBinding();
        assertTrue("the server's state is shown", b.switchTwo.isChecked());
        assertEquals("the row says what it does", "隐藏在线状态", b.switchFive.getText().toString());
        // setChecked fires the switch's change listener, which is where the VIP check happens.
        b.switchFive.setChecked(true);
        // The wait holds until both a dialog exists and the switch is off, since either may happen
        // first.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !b.switchFive.isChecked());
        assertFalse("the switch is put back off", b.switchFive.isChecked());
        assertNotNull("the VIP offer shows", ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
