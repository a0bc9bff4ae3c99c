/*
 * Tests that TIMAppService, a content provider made from the manifest, registers the logged-in
 * user's vendor push with the backend after an IM login, but only once PrivacyPolicy agreement is
 * set. The provider is acquired first so that its instance exists, and then a local BackendStub
 * takes the register request. Each login is followed by idling the main looper, so work posted
 * there runs before the test waits on the queue.
 */
package com.ralbelia.pei.pushim;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.tencent.qcloud.tuicore.TUILogin;
import com.torletor.lib_common.commonui.utils.CdxConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.backend.BackendStub;
import unnamed.ApiBaseUrlManager;
import unnamed.AppLifecycleTracker;
import unnamed.PrivacyPolicy;
import unnamed.RetrofitProvider;
import unnamed.RuntimeGuard;
import unnamed.UserSession;

/** The chat kit's start-up provider, made from the manifest: an IM login registers the user's vendor push once consent is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TIMAppServiceTest {

    @Test
    public void imLoginRegistersTheVendorPushOnlyAfterConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android makes the manifest's providers as the process starts; Robolectric makes one when it is first asked for.
        assertNotNull(app.getContentResolver().acquireContentProviderClient("com.ralbelia.pei.TIMAppService"));
        assertNotNull(TIMAppService.getInstance());
        Utils.init(app);
        new AppLifecycleTracker(app);
        BackendStub backend = BackendStub.start(0);
        BlockingQueue<String> registered = new LinkedBlockingQueue<>();
        // The handler queues the userId of each register request for the test thread to wait on.
        backend.on("api/push/vendor/register", r -> {
            registered.add(r.str("userId"));
            return null;
        });
        System.setProperty(RuntimeGuard.API_BASE_URL, backend.baseUrl());
        try {
            ApiBaseUrlManager.INSTANCE.setBaseUrl(RetrofitProvider.retrofitFor(CdxConfigUtils.INSTANCE.getConfigUrl()));
            // A seeded backend user gives a real token, and user id 43 is the value the register
            // request must carry.
            UserSession.setUserToken(backend.seedUser("13800000043", "Tia", 2, 0));
            UserSession.setUserId("43");

            // Consent is turned off first, so the same login can be seen to send nothing before
            // consent is turned on.
            PrivacyPolicy.setAgreed(false);
            TUILogin.login(app, 0, "43", "sig", null);
            ShadowLooper.idleMainLooper();
            // A 500 ms wait with no request is taken to mean nothing was registered.
            assertNull("no consent: nothing is registered", registered.poll(500, TimeUnit.MILLISECONDS));

            PrivacyPolicy.setAgreed(true);
            TUILogin.login(app, 0, "43", "sig", null);
            ShadowLooper.idleMainLooper();
            // With consent, the request is awaited for up to five seconds. On a timeout, seen is
            // null and the failure message shows null.
            String seen = registered.poll(5, TimeUnit.SECONDS);
            assertTrue(seen, "43".equals(seen));
        } finally {
            System.clearProperty(RuntimeGuard.API_BASE_URL);
            backend.stop();
        }
    }
}
