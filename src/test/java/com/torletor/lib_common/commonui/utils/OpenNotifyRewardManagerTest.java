/*
 * Claims the open-notifications reward against the test backend inherited from LoginTestSupport,
 * with a seeded user's token and id put into the session. After each attempt it checks the
 * server-side card count and the local claimed mark.
 */
package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.KeyValueStore2;
import unnamed.UserSession;
import com.torletor.module_login.LoginTestSupport;

/** With notifications on, the open-notifications reward is claimed from the server once per user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenNotifyRewardManagerTest extends LoginTestSupport {

    /**
     * Starts a claim and pumps the main looper every 20 ms, up to 300 times or about six seconds,
     * until the callback reports; an empty list means the callback never ran.
     */
    private List<Boolean> claim(Context context) throws InterruptedException {
        List<Boolean> results = new ArrayList<>();
        OpenNotifyRewardManager.tryAutoClaimNotifyRewardIfPermitted(context, ok -> {
            results.add(ok);
            // The callback is a Kotlin function returning Unit, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 300 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return results;
    }

    @Test
    public void theRewardIsClaimedOnceAndThenKnownLocally() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);
        String token = backend.seedUser("13800000051", "Dan", 1, 0);
        UserSession.setUserToken(token);
        UserSession.setUserId(String.valueOf(backend.user(token).id));
        KeyValueStore2.putString("userLocal_userType", "1");

        // The first claim succeeds, and the backend records one chat card for the user.
        assertEquals(List.of(true), claim(app));
        assertEquals(1, backend.user(token).chatCards);
        assertTrue(OpenNotifyRewardManager.isClaimedLocally(UserSession.getUserId()));

        // Known locally now: no second request, and no second card.
        assertEquals(List.of(false), claim(app));
        assertEquals(1, backend.user(token).chatCards);
        // Once the claim is known locally, the reward is no longer offered.
        assertFalse(OpenNotifyRewardManager.canOfferOpenNotifyReward(app));
    }
}
