/*
 * Drives the attribution flow end to end. LaunchActivity.handleOpenInstallData captures the
 * install's channel and data and sets the pending flag in KeyValueStore2.
 * OpenInstallAttributionReporter.tryBindIfPending then posts it to api/attribution/bind for the
 * signed-in account. A refused bind leaves the flag set, and a successful one clears it. Data
 * captured again for an account already bound is cleared without a request. The test backend's
 * handler for the path is swapped between steps, first to refuse and then to record.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fm.openinstall.model.AppData;
import com.google.gson.JsonObject;
import com.ralbelia.pei.LaunchActivity;
import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The OpenInstall attribution: the install's ad data, captured at launch, is bound to the account once; a failed bind stays pending and is retried. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenInstallAttributionReporterTest extends LoginTestSupport {

    /**
     * Polls the pending flag up to 50 times, 100 ms apart, about 5 seconds in all. The flag can
     * still be set when the request is seen, because it is cleared only after the bind returns.
     */
    private static void waitUntilNotPending() throws InterruptedException {
        for (int i = 0; i < 50 && KeyValueStore2.getBoolean("openinstall_attr_pending"); i++) Thread.sleep(100);
    }

    @Test
    public void launchDataIsBoundOnceAfterLoginAndAFailedBindIsRetried() throws Exception {
        AppData install = new AppData();
        install.channel = "douyin_feed";
        install.data = "{\"campaignId\":\"c1\",\"clickId\":\"k9\"}";
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).get();
        // The scene "install" passed here comes back in the request as bindScene.
        launch.handleOpenInstallData(install, "install");
        assertTrue(KeyValueStore2.getBoolean("openinstall_attr_pending"));

        // The token and user id are set as a login stores them, and the bind is made for this
        // account.
        UserSession.setUserToken(backend.seedUser("13800000077", "Ann", 2, 0));
        UserSession.setUserId("77");
        // The server refuses the first bind: the data stays pending, so the next try sends it again (binds run one at a time).
        BlockingQueue<JsonObject> refused = new LinkedBlockingQueue<>();
        backend.on("api/attribution/bind", r -> {
            refused.add(r.params);
            throw new stubs.backend.BackendStub.Fail(500, "busy");
        });
        OpenInstallAttributionReporter.tryBindIfPending();
        // poll waits up to 5 seconds; null would mean that no bind request reached the handler.
        assertNotNull(refused.poll(5, TimeUnit.SECONDS));

        BlockingQueue<JsonObject> bound = new LinkedBlockingQueue<>();
        backend.on("api/attribution/bind", r -> {
            bound.add(r.params);
            return null;
        });
        OpenInstallAttributionReporter.tryBindIfPending();
        JsonObject sent = bound.poll(5, TimeUnit.SECONDS);
        // adPlatform is taken from the channel code, so douyin_feed gives douyin; campaignId and
        // clickId are read from the data JSON.
        assertEquals("douyin", sent.get("adPlatform").getAsString());
        assertEquals("douyin_feed", sent.get("adChannelCode").getAsString());
        assertEquals("c1", sent.get("campaignId").getAsString());
        assertEquals("k9", sent.get("clickId").getAsString());
        assertEquals("install", sent.get("bindScene").getAsString());
        waitUntilNotPending();
        assertFalse(KeyValueStore2.getBoolean("openinstall_attr_pending"));

        // Captured again for the same account: cleared without a second request.
        launch.handleOpenInstallData(install, "install");
        OpenInstallAttributionReporter.tryBindIfPending();
        // The handler that records requests sees nothing for one second, yet the flag set again at
        // capture has been cleared.
        assertNull(bound.poll(1, TimeUnit.SECONDS));
        assertFalse(KeyValueStore2.getBoolean("openinstall_attr_pending"));
    }
}
