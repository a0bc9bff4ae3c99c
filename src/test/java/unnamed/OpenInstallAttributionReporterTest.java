package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.fm.openinstall.model.AppData;
import com.google.gson.JsonObject;
import com.ralbelia.pei.LaunchActivity;
import com.torletor.lib_common.commonui.utils.CdxConfigUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.backend.BackendStub;

/** The OpenInstall attribution: the install's ad data, captured at launch, is bound to the account once; a failed bind stays pending and is retried. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenInstallAttributionReporterTest {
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

    private static void waitUntilNotPending() throws InterruptedException {
        for (int i = 0; i < 50 && KeyValueStore2.getBoolean("openinstall_attr_pending"); i++) Thread.sleep(100);
    }

    @Test
    public void launchDataIsBoundOnceAfterLoginAndAFailedBindIsRetried() throws Exception {
        AppData install = new AppData();
        install.channel = "douyin_feed";
        install.data = "{\"campaignId\":\"c1\",\"clickId\":\"k9\"}";
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).get();
        launch.handleOpenInstallData(install, "install");
        assertTrue(KeyValueStore2.getBoolean("openinstall_attr_pending"));

        UserSession.setUserToken(backend.seedUser("13800000077", "Ann", 2, 0));
        UserSession.setUserId("77");
        // The server does not take the bind yet: the data stays pending.
        OpenInstallAttributionReporter.tryBindIfPending();
        Thread.sleep(1500);
        assertTrue(KeyValueStore2.getBoolean("openinstall_attr_pending"));

        BlockingQueue<JsonObject> bound = new LinkedBlockingQueue<>();
        backend.on("api/attribution/bind", r -> {
            bound.add(r.params);
            return null;
        });
        OpenInstallAttributionReporter.tryBindIfPending();
        JsonObject sent = bound.poll(5, TimeUnit.SECONDS);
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
        assertNull(bound.poll(1, TimeUnit.SECONDS));
        assertFalse(KeyValueStore2.getBoolean("openinstall_attr_pending"));
    }
}
