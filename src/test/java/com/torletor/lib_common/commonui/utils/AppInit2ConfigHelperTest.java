/*
 * Runs AppInit2ConfigHelper against the backend stub for a seeded user. It checks that the
 * recharge flag in UserSession follows the stub's paid orders, refreshing twice with a separate
 * completion flag each time. A second test applies a parsed config bean directly and checks the
 * match prices stored in the session.
 */
package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.torletor.lib_http.bean.AppInitConfigBean;
import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** The app configuration (api/app/init2), refreshed for the logged-in user, says whether the user has recharged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInit2ConfigHelperTest extends LoginTestSupport {

    @Test
    public void theRefreshedConfigSaysWhetherTheUserHasPaidForCoins() throws Exception {
        String token = backend.seedUser("13800000093", "init2", 1, 0);
        UserSession.setUserToken(token);
        // One flag per refresh, so the second wait cannot be met by the first callback. An array
        // lets the lambdas assign to it.
        boolean[] updated = new boolean[2];

        // The first argument is called when the refresh succeeds. The second is passed as null
        // here.
        AppInit2ConfigHelper.INSTANCE.refreshNow(() -> updated[0] = true, null);
        waitFor(() -> updated[0]);
        assertTrue("the refresh succeeded", updated[0]);
        assertFalse(UserSession.hasRecharge());

        // Payment orders answer unpaid: the test pays this one.
        Store.Order order = backend.store.newOrder(backend.user(token).id, "coin", "1");
        order.paid = true;
        AppInit2ConfigHelper.INSTANCE.refreshNow(() -> updated[1] = true, null);
        waitFor(() -> updated[1]);
        assertTrue(UserSession.hasRecharge());
    }

    @Test
    public void theConfiguredMatchPricesAreTheOnesTheSpeedMatchScreensCharge() {
        // apply stores the bean with no request made. videoMatch 40 sets both the video price and
        // the speed match price, and audioMatch 25 sets the voice price.
        AppInit2ConfigHelper.INSTANCE.apply(new Gson().fromJson("{\"videoMatch\":40,\"audioMatch\":25}", AppInitConfigBean.class));
        // SpeedDatActivity reads the video and voice prices, Home's speed match the video one
        assertEquals(40, UserSession.getVideoMatchPrice());
        assertEquals(25, UserSession.getVoiceMatchPrice());
        assertEquals(40, UserSession.getSpeedMatchPrice());
    }
}
