/*
 * Tests DirectVivoPushReceiver in two roles. A tap on a notice marked direct_vendor starts
 * LaunchActivity carrying fromUid and ext but not the other params, and without that mark it
 * starts nothing. A new reg id is kept as registered, and it is sent to the backend's vendor
 * register endpoint only once a user token and id are set. The second test points the API at a
 * local BackendStub through a system property and ApiBaseUrlManager, which are set before the
 * receiver is called and cleared afterwards.
 */
package com.ralbelia.pei.pushim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.ralbelia.pei.LaunchActivity;
import com.torletor.lib_common.commonui.utils.CdxConfigUtils;
import com.vivo.push.model.UPSNotificationMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.backend.BackendStub;
import unnamed.ApiBaseUrlManager;
import unnamed.AppLifecycleTracker;
import unnamed.PushRegistration;
import unnamed.RetrofitProvider;
import unnamed.RuntimeGuard;
import unnamed.UserSession;

/** Vendor push: a direct-vendor tap opens the launcher with its chat extras; a new reg id registers the logged-in user's vendor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DirectVivoPushReceiverTest {

    @Test
    public void directVendorTapOpensTheLauncherWithTheChatExtras() {
        Application app = RuntimeEnvironment.getApplication();
        UPSNotificationMessage msg = new UPSNotificationMessage();
        Map<String, String> params = msg.getParams();
        params.put("direct_vendor", "1");
        // ext holds the chat entity as JSON, and the test checks only that it arrives unchanged.
        params.put("ext", "{\"entity\":{\"sender\":\"u7\",\"chatType\":1}}");
        params.put("fromUid", "u7");
        // This param is not among those the launcher reads, and the assertion below shows it is
        // not forwarded.
        params.put("secret", "not copied");
        new DirectVivoPushReceiver().onNotificationMessageClicked(app, msg);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("u7", opened.getStringExtra("fromUid"));
        assertEquals(params.get("ext"), opened.getStringExtra("ext"));
        assertFalse(opened.hasExtra("secret"));

        // Without the direct_vendor mark, the same message starts no activity, so the mark alone
        // decides.
        params.remove("direct_vendor");
        new DirectVivoPushReceiver().onNotificationMessageClicked(app, msg);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void newRegIdRegistersTheLoggedInUsersVendor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As the application does when it starts, on the main thread.
        Utils.init(app);
        new AppLifecycleTracker(app);
        BackendStub backend = BackendStub.start(0);
        BlockingQueue<String> registered = new LinkedBlockingQueue<>();
        // Each register request is queued as caller id, userId and vendor joined by colons, so the
        // test thread can wait for it. The handler returns null as its reply.
        backend.on("api/push/vendor/register", r -> {
            registered.add(r.me().id + ":" + r.str("userId") + ":" + r.str("vendor"));
            return null;
        });
        System.setProperty(RuntimeGuard.API_BASE_URL, backend.baseUrl());
        try {
            // This is built inside the try, after the property is set, and the finally block
            // clears the property so later tests do not see the stub's address.
            ApiBaseUrlManager.INSTANCE.setBaseUrl(RetrofitProvider.retrofitFor(CdxConfigUtils.INSTANCE.getConfigUrl()));
            // The manufacturer is set to vivo, which is the vendor name the recorded line must end
            // with.
            ShadowBuild.setManufacturer("vivo");
            new DirectVivoPushReceiver().onReceiveRegId(app, "reg-1");
            // A 500 ms wait with no request shows that a logged-out user is not registered.
            // isRegistered then shows that the reg id result is still stored.
            assertNull("logged out: nothing is registered", registered.poll(500, TimeUnit.MILLISECONDS));
            assertTrue("the registration result is kept", PushRegistration.isRegistered());

            UserSession.setUserToken(backend.seedUser("13800000042", "Vic", 1, 0));
            UserSession.setUserId("42");
            new DirectVivoPushReceiver().onReceiveRegId(app, "reg-1");
            String seen = registered.poll(5, TimeUnit.SECONDS);
            // The same reg id is received again after login. The expected suffix :42:vivo is
            // userId 42 and vendor vivo, and the caller id before them is not checked.
            assertTrue(seen, seen != null && seen.endsWith(":42:vivo"));
        } finally {
            System.clearProperty(RuntimeGuard.API_BASE_URL);
            backend.stop();
        }
    }
}
