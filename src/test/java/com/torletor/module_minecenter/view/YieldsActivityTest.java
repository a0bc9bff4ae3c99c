/*
 * Seeds a user with zero for the last two seed values and builds the income page. During setup the
 * page must both finish itself and start the income dashboard, which is how a non-VIP user is
 * expected to be routed.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.view.wallet.IncomeDashboardActivity;
import com.torletor.module_minecenter.view.wallet.YieldsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.UserSession;

/** The income page is for VIPs: anyone else is sent on to the income dashboard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YieldsActivityTest extends LoginTestSupport {

    @Test
    public void nonVipGoesToTheIncomeDashboard() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000041", "yields", 0, 0));
        // No looper is run after setup(), so the redirect has to happen inside the create, start
        // and resume calls that setup() makes.
        YieldsActivity activity = Robolectric.buildActivity(YieldsActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        Intent next = MineScreens.started(activity);
        // The non-null check comes first, so a missing launch fails with this message instead of a
        // NullPointerException on getComponent.
        assertNotNull("a screen was started", next);
        assertEquals(IncomeDashboardActivity.class.getName(), next.getComponent().getClassName());
    }
}
