/*
 * Checks the verification centre page against the stubbed backend. open seeds a user with the
 * given realType on its store record, opens the page and waits until the first panel's status text
 * is filled, which shows the server's reply has been applied. The test then taps the real-name
 * panel while the real-person check is still undone.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.databinding.UserActAuthCenterLayBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** Verification centre: each check's state as the server has it; real name waits for the real-person check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthCenterActivityTest extends LoginTestSupport {

    private AuthCenterActivity open(String mobile, int realType) throws Exception {
        String token = backend.seedUser(mobile, "auth", 0, 0);
        Store.User me = backend.user(token);
        // realType 0 leaves the real-person check undone, the state the test below depends on.
        me.realType = realType;
        UserSession.setUserToken(token);
        AuthCenterActivity page = Robolectric.buildActivity(AuthCenterActivity.class).setup().visible().get();
        waitFor(() -> ((UserActAuthCenterLayBinding) page.getBinding()).panelOneThirdText.getText().length() > 0);
        return page;
    }

    @Test
    public void realNameWaitsForTheRealPersonCheck() throws Exception {
        AuthCenterActivity page = open("13800000071", 0);
        UserActAuthCenterLayBinding b = (UserActAuthCenterLayBinding) page.getBinding();
        assertEquals("立即认证", b.panelOneThirdText.getText().toString());
        click(b.panelTwo);
        // A null from started means the tap on panelTwo launched no activity.
        assertNull("no verification page opens", MineScreens.started(page));
    }

}
