package com.tencent.qcloud.tuikit.tuicallkit.custom.view;

import static com.torletor.lib_center.call.CallFromHomeTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbelia.pei.SelfImHost;
import com.ralbelia.pei.StartHarness;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager;
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.RtcCallTestSupport;
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcCallLauncherTest;
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcCallUi;
import com.torletor.lib_rtc.RtcCallSessionController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.security.Security;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;
import stubs.backend.Store;
import stubs.device.AndroidKeyStoreProvider;

/**
 * The incoming call from the start: a woman signed in on Home, her self-IM device verified over Prosody
 * (SelfImHost); a man's app dials her; the call's rtc_signal pushed to her device starts a call-directory
 * pass, which finds the call (rtc/calls/incoming), and her call screen rings by the program's own path.
 * There she answers, rejects, or answers a call that has ended meanwhile; the end of her call goes through
 * its session controller, whether the server takes it or not.
 */
@RunWith(StartHarness.Runner.class)
@Config(shadows = SelfRtcCallLauncherTest.ShadowDirectoryOpen.class)
public class RtcCallingActivityStartTest {
    final StartHarness harness = new StartHarness();
    final Application app = RuntimeEnvironment.getApplication();
    final BackendStub backend = StartHarness.Shared.backend;
    static int next = 71; // each run's own users and devices

    @Before
    public void deviceKeyStore() throws Exception {
        SelfImHost.start(); // her device verifies over Prosody
        Security.addProvider(new AndroidKeyStoreProvider()); // the device's keystore, which Robolectric's lacks
    }

    @After
    public void signOut() throws Exception {
        if (SelfRtcCallUi.current() != null) SelfRtcCallUi.current().end(null);
        harness.runLooper(5, null); // the directory's pass that the call's release starts ends within this test
        Security.removeProvider(AndroidKeyStoreProvider.NAME);
    }

    /** A man's call that rings on the woman's call screen. */
    static final class Ringing {
        String man;
        String woman;
        String herDevice;
        String manDevice;
        long manEpoch;
        long record;
        String callId;
        RtcCallingActivity screen;
    }

    /** She starts on Home and her device verifies; his app prepares its endpoint and dials her; her call screen rings. */
    Ringing ringing() throws Exception {
        Ringing r = new Ringing();
        int n = next++;
        r.woman = backend.seedUser("13800047" + n + "2", "小雪" + n, 0, 0);
        backend.user(r.woman).videoPrice = 20;
        Settings.Global.putInt(app.getContentResolver(), "boot_count", 1); // a device's boot count, which Robolectric's lacks
        assertEquals("HomeActivity", harness.startApp(r.woman, 6).getClass().getSimpleName());
        r.herDevice = RtcCallTestSupport.awaitVerified(harness);
        harness.runLooper(2, null); // the pass that the verification starts prepares her endpoint
        dials(r);
        awaitRinging(r);
        return r;
    }

    /** A new man's app prepares its endpoint and dials her. */
    void dials(Ringing r) {
        int n = next++;
        r.man = backend.seedUser("13800047" + n + "1", "man" + n, 1, 100);
        r.manDevice = "00112233445566778899aabbccddee" + n;
        r.manEpoch = data(r.man, "rtc/devices/prepare", "{\"endpointId\":\"" + r.manDevice + "\"}").get("epoch").getAsLong();
        JsonObject created = data(r.man, "rtc/calls/create", "{\"endpointId\":\"" + r.manDevice + "\",\"epoch\":" + r.manEpoch
                + ",\"requestId\":\"0123456789abcdef0123456789abcd" + n + "\",\"toUid\":" + backend.user(r.woman).id + ",\"callType\":3}");
        r.record = created.get("recordId").getAsLong();
    }

    /** The call's rtc_signal reaches her device: a pass finds the invitation and the call screen rings. */
    void awaitRinging(Ringing r) throws Exception {
        for (int i = 0; i < 15 && !(harness.top() instanceof RtcCallingActivity); i++) harness.runLooper(1, null);
        assertTrue(String.valueOf(harness.top()), harness.top() instanceof RtcCallingActivity);
        r.screen = (RtcCallingActivity) harness.top();
        assertEquals(String.valueOf(backend.user(r.man).id), r.screen.getTargetId());
        r.callId = SelfRtcCallUi.current().getView().owner.getCallId();
    }

    @Test
    public void aMansDialRingsTheWomanOnHomeAndSheAnswersAndHangsUp() throws Exception {
        Ringing r = ringing();
        RtcCallingActivity screen = r.screen;
        TextView status = (TextView) find(screen.getWindow().getDecorView(), "tv_calling_status");
        assertEquals(screen.getString(com.tencent.qcloud.tuikit.tuicallkit.R.string.tuicalling_calling_incoming), status.getText().toString());

        find(screen.getWindow().getDecorView(), "btn_calling_accept").performClick();
        for (int i = 0; i < 10 && !status.getText().toString().equals("通话中"); i++) harness.runLooper(1, null);
        assertEquals(screen.getString(com.tencent.qcloud.tuikit.tuicallkit.R.string.tuicalling_calling_connected), status.getText().toString());
        // the answer takes the first minute's price from him and credits her
        assertEquals(80.0, backend.user(r.man).coin, 0.0);
        assertEquals(20, backend.user(r.woman).diamond);
        // a heartbeat renews the server's permission for the answered call (every 5 s)
        RtcCallSessionController controller = SelfRtcCallUi.current().getController();
        long answered = controller.getState().getValue().billing().version();
        for (int i = 0; i < 60 && controller.getState().getValue().billing().version() == answered; i++) harness.runLooper(1, null);
        assertNotEquals("no heartbeat renewed the permission", answered, controller.getState().getValue().billing().version());

        find(screen.getWindow().getDecorView(), "btn_calling_hangup").performClick();
        Store.Event call = call(r);
        for (int i = 0; i < 10 && call.endTime == 0L; i++) harness.runLooper(1, null);
        assertNotEquals(0L, call.endTime);
        assertTrue(screen.isFinishing());
        // the answered call's end page opens its evaluation, of the man's call
        for (int i = 0; i < 10 && !harness.top().getClass().getSimpleName().equals("RtcEvaluateActivity"); i++) harness.runLooper(1, null);
        assertEquals("com.torletor.module_main.view.act.RtcEvaluateActivity", harness.top().getClass().getName());
        assertEquals(backend.user(r.man).userName, ((TextView) harness.top().findViewById(com.torletor.module_main.R.id.tvCallUser)).getText().toString());
    }

    /** She pays nothing: her ringing and connected screens offer no recharge, and his low coins bring her no warning and no paid minutes. */
    @Test
    public void herScreensShowNoRechargeNorHisBalanceWarningNorPaidMinutes() throws Exception {
        Ringing r = ringing();
        backend.user(r.man).coin = 30; // once her first minute is paid, his coins pay for half a minute more
        android.view.View page = r.screen.getWindow().getDecorView();
        assertNull(find(page, "btn_calling_recharge"));
        find(page, "btn_calling_accept").performClick();
        TextView status = (TextView) find(page, "tv_calling_status");
        for (int i = 0; i < 10 && !status.getText().toString().equals("通话中"); i++) harness.runLooper(1, null);
        assertEquals("通话中", status.getText().toString());
        harness.runLooper(3, null); // the call's balance is asked for at once (then every 5 s)

        assertNull(find(page, "btn_calling_recharge"));
        String clock = ((TextView) find(page, "tv_calling_time")).getText().toString();
        assertTrue(clock, clock.matches("00:0\\d"));
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull("a balance warning showed", dialog.findViewById(com.torletor.lib_common.R.id.tvKeepCall));
        }
        find(page, "btn_calling_hangup").performClick();
        for (int i = 0; i < 10 && call(r).endTime == 0L; i++) harness.runLooper(1, null);
        assertNotEquals(0L, call(r).endTime);
    }

    @Test
    public void theMansCancelClosesHerRingingScreen() throws Exception {
        Ringing r = ringing();
        manEnds(r, "CANCELLED");

        for (int i = 0; i < 10 && !r.screen.isFinishing(); i++) harness.runLooper(1, null);
        assertTrue(r.screen.isFinishing());
        assertEquals("CANCELLED", call(r).endReason);
    }

    @Test
    public void theWomanRejectsAMansCall() throws Exception {
        Ringing r = ringing();
        find(r.screen.getWindow().getDecorView(), "btn_calling_hangup").performClick();

        Store.Event call = call(r);
        for (int i = 0; i < 10 && call.endTime == 0L; i++) harness.runLooper(1, null);
        assertNotEquals(0L, call.endTime);
        assertEquals(TUICallDefine.Status.None, TUICallingStatusManager.sharedInstance(r.screen).getCallStatus());
        assertTrue(r.screen.isFinishing());
    }

    /**
     * A second man dials her right after her reject, once her call screen has let go of the call: the directory's
     * passes that her call held off (Home came back meanwhile) run then, and her screen rings again and she answers.
     */
    @Test
    public void aSecondMansDialRightAfterHerRejectRingsAndSheAnswers() throws Exception {
        Ringing first = ringing();
        find(first.screen.getWindow().getDecorView(), "btn_calling_hangup").performClick();
        // Her main thread runs in fine steps, as a phone's does; the harness lets the finished call screen go and resumes
        // Home under it while the screen still holds the call. He dials a second after the screen let go of it.
        for (int i = 0; i < 1000 && (SelfRtcCallUi.current() != null || !first.screen.isDestroyed()); i++) {
            harness.closeFinished();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
        harness.runLooper(1, null);
        Ringing second = new Ringing();
        second.woman = first.woman;
        dials(second);
        awaitRinging(second);

        View page = second.screen.getWindow().getDecorView();
        find(page, "btn_calling_accept").performClick();
        TextView status = (TextView) find(page, "tv_calling_status");
        for (int i = 0; i < 10 && !status.getText().toString().equals("通话中"); i++) harness.runLooper(1, null);
        assertEquals("通话中", status.getText().toString());
    }

    @Test
    public void aFailedAnswerWithoutTheCameraClearsTheNoFaceFlagAndEndsTheCall() throws Exception {
        Ringing r = ringing();
        // The man's app cancels the call meanwhile: the server no longer takes her answer.
        manEnds(r, "HANGUP");
        TUICallingStatusManager status = TUICallingStatusManager.sharedInstance(r.screen);
        status.updateNoFaceAnswerCameraDisabled(true);

        find(r.screen.getWindow().getDecorView(), "btn_calling_accept").performClick();
        for (int i = 0; i < 10 && (!r.screen.isFinishing() || SelfRtcCallUi.current() != null); i++) harness.runLooper(1, null);
        assertTrue(r.screen.isFinishing());
        assertFalse(status.isNoFaceAnswerCameraDisabled());
        assertEquals(TUICallDefine.Status.None, status.getCallStatus());
        assertNull(SelfRtcCallUi.current());
    }

    @Test
    public void anEndTheServerRefusesStillClosesTheCallHere() throws Exception {
        Ringing r = ringing();
        SelfRtcCallUi ui = SelfRtcCallUi.current();
        // Her device prepares again meanwhile: the server no longer takes the call UI's endpoint epoch.
        data(r.woman, "rtc/devices/prepare", "{\"endpointId\":\"" + r.herDevice + "\"}");
        RtcCallSessionController.SessionState state = endAndAwaitClosed(ui, true);

        assertEquals(RtcCallSessionController.Phase.CLOSED, state.phase());
        assertFalse(state.getTerminalSeen());
        assertNull(state.getCall());
        assertEquals(0L, call(r).endTime);
        assertNull(RtcCallSessionController.Registry.shared.current());
    }

    @Test
    public void anAnsweredCallThatThePeerHangsUpEndsHere() throws Exception {
        Ringing r = ringing();
        SelfRtcCallUi ui = SelfRtcCallUi.current();
        List<String> answered = new ArrayList<>();
        ui.accept(new TUICommonDefine.Callback() {
            @Override public void onSuccess() { answered.add("success"); }
            @Override public void onError(int code, String message) { answered.add(code + " " + message); }
        });
        for (int i = 0; i < 10 && answered.isEmpty(); i++) harness.runLooper(1, null);
        assertEquals("[success]", answered.toString());
        // The man's app hangs up the answered call on the server.
        manEnds(r, "HANGUP");
        RtcCallSessionController.SessionState state = endAndAwaitClosed(ui, false);

        assertEquals(RtcCallSessionController.Phase.CLOSED, state.phase());
        assertTrue(state.getTerminalSeen());
        assertEquals("HANGUP", state.getCall().getEndReason());
        assertNull(RtcCallSessionController.Registry.shared.current());
    }

    private RtcCallSessionController.SessionState endAndAwaitClosed(SelfRtcCallUi ui, boolean end) throws Exception {
        RtcCallSessionController controller = ui.getController();
        if (end) ui.end(null);
        // the end and the heartbeat go on the IO threads, in real time
        long deadline = System.currentTimeMillis() + 30_000L;
        while (controller.getState().getValue().phase() != RtcCallSessionController.Phase.CLOSED && System.currentTimeMillis() < deadline) {
            harness.runLooper(1, null);
        }
        return controller.getState().getValue();
    }

    /** The man's app ends the call on the server (cancels it while it rings, or hangs up). */
    private void manEnds(Ringing r, String reason) {
        String reply = RtcCallTestSupport.post(backend, r.man, "rtc/calls/" + r.callId + "/end", "{\"endpointId\":\"" + r.manDevice
                + "\",\"epoch\":" + r.manEpoch + ",\"recordId\":" + r.record + ",\"reason\":\"" + reason + "\",\"initiator\":true}");
        assertTrue(reply, reply.contains("\"ended\":true"));
    }

    private Store.Event call(Ringing r) {
        return backend.store.events("call").stream().filter(e -> e.id == r.record).findFirst().get();
    }

    private JsonObject data(String token, String path, String body) {
        return JsonParser.parseString(RtcCallTestSupport.post(backend, token, path, body)).getAsJsonObject().getAsJsonObject("data");
    }
}
