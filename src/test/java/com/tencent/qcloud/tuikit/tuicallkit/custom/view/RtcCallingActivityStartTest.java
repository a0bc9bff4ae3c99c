package com.tencent.qcloud.tuikit.tuicallkit.custom.view;

import static com.torletor.lib_center.call.CallFromHomeTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbelia.pei.SelfImHost;
import com.ralbelia.pei.StartHarness;
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.RtcCallTestSupport;
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcCallLauncherTest;
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcCallUi;
import com.torletor.lib_common.selfim.SelfImConnectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.security.Security;

import stubs.backend.BackendStub;
import stubs.backend.Store;
import stubs.device.AndroidKeyStoreProvider;

/**
 * The incoming call from the start: a woman signed in on Home, her self-IM device verified over Prosody
 * (SelfImHost); a man's app dials her; the call's rtc_signal pushed to her device starts a call-directory
 * pass, which finds the call (rtc/calls/incoming), and her call screen rings by the program's own path.
 */
@RunWith(StartHarness.Runner.class)
@Config(shadows = SelfRtcCallLauncherTest.ShadowDirectoryOpen.class)
public class RtcCallingActivityStartTest {
    final StartHarness harness = new StartHarness();
    final Application app = RuntimeEnvironment.getApplication();
    static int next = 71; // each run's own users and devices

    @Before
    public void deviceKeyStore() throws Exception {
        SelfImHost.start(); // her device verifies over Prosody
        Security.addProvider(new AndroidKeyStoreProvider()); // the device's keystore, which Robolectric's lacks
    }

    @After
    public void signOut() {
        if (SelfRtcCallUi.current() != null) SelfRtcCallUi.current().end(null);
        Security.removeProvider(AndroidKeyStoreProvider.NAME);
    }

    @Test
    public void aMansDialRingsTheWomanOnHomeAndSheAnswersAndHangsUp() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        int n = next++;
        String man = backend.seedUser("13800047" + n + "1", "man" + n, 1, 100);
        String woman = backend.seedUser("13800047" + n + "2", "小雪" + n, 0, 0);
        Settings.Global.putInt(app.getContentResolver(), "boot_count", 1); // a device's boot count, which Robolectric's lacks
        assertEquals("HomeActivity", harness.startApp(woman, 6).getClass().getSimpleName());
        for (int i = 0; i < 15 && SelfImConnectionManager.INSTANCE.getVerifiedDeviceId() == null; i++) harness.runLooper(1, null);
        assertNotNull("her self-IM device is verified", SelfImConnectionManager.INSTANCE.getVerifiedDeviceId());
        harness.runLooper(2, null); // the pass that the verification starts prepares her endpoint

        // The man's app prepares its endpoint and creates the call to her.
        String manDevice = "00112233445566778899aabbccddee" + n;
        long epoch = data(backend, man, "rtc/devices/prepare", "{\"endpointId\":\"" + manDevice + "\"}").get("epoch").getAsLong();
        long record = data(backend, man, "rtc/calls/create", "{\"endpointId\":\"" + manDevice + "\",\"epoch\":" + epoch
                + ",\"requestId\":\"0123456789abcdef0123456789abcd" + n + "\",\"toUid\":" + backend.user(woman).id + ",\"callType\":3}")
                .get("recordId").getAsLong();

        // The call's rtc_signal reaches her device: a pass finds the invitation and the call screen rings.
        for (int i = 0; i < 15 && !(harness.top() instanceof RtcCallingActivity); i++) harness.runLooper(1, null);
        assertTrue(String.valueOf(harness.top()), harness.top() instanceof RtcCallingActivity);
        RtcCallingActivity screen = (RtcCallingActivity) harness.top();
        assertEquals(String.valueOf(backend.user(man).id), screen.getTargetId());
        TextView status = (TextView) find(screen.getWindow().getDecorView(), "tv_calling_status");
        assertEquals(screen.getString(com.tencent.qcloud.tuikit.tuicallkit.R.string.tuicalling_calling_incoming), status.getText().toString());

        find(screen.getWindow().getDecorView(), "btn_calling_accept").performClick();
        for (int i = 0; i < 10 && !status.getText().toString().equals("通话中"); i++) harness.runLooper(1, null);
        assertEquals(screen.getString(com.tencent.qcloud.tuikit.tuicallkit.R.string.tuicalling_calling_connected), status.getText().toString());
        // 充值 opens the coin plans once the man's avatar has loaded (or failed to)
        find(screen.getWindow().getDecorView(), "btn_calling_recharge").performClick();
        for (int i = 0; i < 10 && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); i++) harness.runLooper(1, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        find(screen.getWindow().getDecorView(), "btn_calling_hangup").performClick();
        Store.Event call = backend.store.events("call").stream().filter(e -> e.id == record).findFirst().get();
        for (int i = 0; i < 10 && call.endTime == 0L; i++) harness.runLooper(1, null);
        assertNotEquals(0L, call.endTime);
        assertTrue(screen.isFinishing());
        // the answered call's end page opens its evaluation
        for (int i = 0; i < 10 && !harness.top().getClass().getSimpleName().equals("RtcEvaluateActivity"); i++) harness.runLooper(1, null);
        assertEquals("com.torletor.module_main.view.act.RtcEvaluateActivity", harness.top().getClass().getName());
    }

    private static JsonObject data(BackendStub backend, String token, String path, String body) {
        return JsonParser.parseString(RtcCallTestSupport.post(backend, token, path, body)).getAsJsonObject().getAsJsonObject("data");
    }
}
