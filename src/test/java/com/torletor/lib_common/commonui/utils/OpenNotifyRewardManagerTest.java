package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import stubs.backend.BackendStub;
import unnamed.ApiBaseUrlManager;
import unnamed.AppLifecycleTracker;
import unnamed.KeyValueStore2;
import unnamed.RetrofitProvider;
import unnamed.RuntimeGuard;
import unnamed.UserSession;

/** With notifications on, the open-notifications reward is claimed from the server once per user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenNotifyRewardManagerTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        new AppLifecycleTracker(app);
        backend = BackendStub.start(0);
        System.setProperty(RuntimeGuard.API_BASE_URL, backend.baseUrl());
        ApiBaseUrlManager.INSTANCE.setBaseUrl(RetrofitProvider.retrofitFor(CdxConfigUtils.INSTANCE.getConfigUrl()));
    }

    @After
    public void tearDown() {
        System.clearProperty(RuntimeGuard.API_BASE_URL);
        backend.stop();
    }

    private List<Boolean> claim(Context context) throws InterruptedException {
        List<Boolean> results = new ArrayList<>();
        OpenNotifyRewardManager.tryAutoClaimNotifyRewardIfPermitted(context, ok -> {
            results.add(ok);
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

        assertEquals(List.of(true), claim(app));
        assertEquals(1, backend.user(token).chatCards);
        assertTrue(OpenNotifyRewardManager.isClaimedLocally(UserSession.getUserId()));

        // Known locally now: no second request, and no second card.
        assertEquals(List.of(false), claim(app));
        assertEquals(1, backend.user(token).chatCards);
        assertFalse(OpenNotifyRewardManager.canOfferOpenNotifyReward(app));
    }
}
