package com.tencent.qcloud.tuikit.tuicallkit.selfrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.system.ErrnoException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.ralbelia.pei.SelfImHost;
import com.ralbelia.pei.StartHarness;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager;
import com.torletor.lib_center.call.CallFromHomeTest;
import com.torletor.lib_common.selfim.SelfImConnectionManager;
import com.torletor.lib_http.bean.HomeRecommendBean;
import com.torletor.lib_http.bean.CallApplication;
import com.torletor.lib_rtc.RtcCallSessionController;
import com.torletor.lib_rtc.RtcCallView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLinux;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.backend.Store;
import stubs.device.AndroidKeyStoreProvider;
import unnamed.ClickGuard;
import unnamed.KeyValueStore2;
import unnamed.RtcOutgoingJournal;
import unnamed.SelfImOutgoingStore;
import unnamed.UserSession;

/** Placing a self-hosted call from Home. */
@RunWith(StartHarness.Runner.class)
@Config(shadows = SelfRtcCallLauncherTest.ShadowDirectoryOpen.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfRtcCallLauncherTest {
    /** Robolectric's open() fails on a directory, which a device opens (to fsync it after a rename). */
    @Implements(className = "libcore.io.Linux", isInAndroidSdk = false)
    public static class ShadowDirectoryOpen extends ShadowLinux {
        @Override
        @Implementation
        protected FileDescriptor open(String path, int flags, int mode) throws ErrnoException {
            return new File(path).isDirectory() ? new FileDescriptor() : super.open(path, flags, mode);
        }
    }

    final StartHarness harness = new StartHarness();
    final Application app = RuntimeEnvironment.getApplication();
    Store.User callee;
    String callerDevice; // the caller's self-IM device, verified over Prosody

    @Before
    public void deviceKeyStore() throws Exception {
        SelfImHost.start(); // each side's device verifies over Prosody
        Security.addProvider(new AndroidKeyStoreProvider()); // the device's keystore, which Robolectric's lacks
    }

    @After
    public void signOut() {
        Security.removeProvider(AndroidKeyStoreProvider.NAME);
        // The backend serves the whole run: a reachable callee would turn later Home-card calls into self-hosted ones.
        if (callee != null) callee.improveInformation = 0;
    }

    /** Without a verified self-IM device the dial ends in its own signaling error. */
    @Test
    public void dialWithoutSignalingReportsConnectionLost() throws Exception {
        // The stand-in refuses this device a self-IM credential (no self-IM server named), so VERIFY never succeeds.
        String domain = System.clearProperty("selfim.domain");
        List<String> errors = new ArrayList<>();
        try {
            assertEquals("HomeActivity", harness.startApp(StartHarness.Shared.backend.seedUser("13800000003", "caller", 1, 10), 8)
                    .getClass().getSimpleName());
            assertNull(SelfImConnectionManager.INSTANCE.getVerifiedDeviceId());

            CallApplication application = new CallApplication(UserSession.currentUserId(),
                    CallApplication.sessionHash(UserSession.currentSessionId()), "20001", 3, SystemClock.elapsedRealtime(),
                    "LIVEKIT", 1L, "0123456789abcdef0123456789abcdef", false, "fedcba9876543210fedcba9876543210",
                    SystemClock.elapsedRealtime() + 60_000L, "SELF_IM");
            SelfRtcCallLauncher.dial(harness.top(), application, true, new TUICommonDefine.Callback() {
                @Override public void onSuccess() { errors.add("success"); }
                @Override public void onError(int code, String message) { errors.add(code + " " + message); }
            });
            harness.runLooper(2, null);
        } finally {
            System.setProperty("selfim.domain", domain);
        }
        assertEquals("[40300 聊天连接已断开，重新连接中]", errors.toString());
    }

    /**
     * The video button of a user card, to a callee whose device takes self-hosted calls: the server
     * grants a SELF_IM line, the dial prepares this device's endpoint and creates the call, which rings
     * at the callee while the caller's call screen shows her name; its 挂断 before the answer cancels it.
     */
    @Test
    public void theVideoButtonDialsASelfHostedCallThatRingsUntilCancelled() throws Exception {
        String calleeToken = StartHarness.Shared.backend.seedUser("13800000331", "小雪331", 0, 0);
        String callerToken = StartHarness.Shared.backend.seedUser("13800000332", "caller", 1, 100);
        prepare(calleeToken, "ffeeddccbbaa99887766554433221100"); // the callee's own app, once its device is verified
        SelfRtcCallUi ui = dialFromHome(calleeToken, callerToken, "小雪331");
        assertNotNull("no self-hosted call UI", ui);
        RtcCallView call = ui.getView();
        assertNotNull("the call was not created", call);
        assertEquals("INVITED", call.sessionName);
        Store.Event record = null; // this caller's own call (the backend serves the whole run)
        for (Store.Event e : StartHarness.Shared.backend.store.events("call")) {
            if (e.from == StartHarness.Shared.backend.user(callerToken).id) record = e;
        }
        assertNotNull(record);
        assertEquals(callee.id, record.to);
        assertEquals(0L, record.endTime);
        assertEquals(TUICallDefine.Status.Waiting, TUICallingStatusManager.sharedInstance(app).getCallStatus());
        android.app.Activity screen = harness.top();
        assertEquals("RtcCallingActivity", screen.getClass().getSimpleName());
        View page = screen.getWindow().getDecorView();
        TextView target = (TextView) CallFromHomeTest.find(page, "tv_calling_target"); // her name comes by its own request, which may answer after the create
        for (int i = 0; i < 10 && target.getText().length() == 0; i++) harness.runLooper(1, null);
        assertEquals("小雪331", target.getText().toString());
        if (System.getProperty("calls.shot") != null) shoot(screen, "ringing");

        CallFromHomeTest.find(page, "btn_calling_hangup").performClick();
        for (int i = 0; i < 50 && RtcCallSessionController.Registry.shared.current() != null; i++) harness.runLooper(1, null);
        assertTrue(screen.isFinishing());
        assertNull("the call was not released", RtcCallSessionController.Registry.shared.current());
        assertNotEquals("the cancel did not reach the server", 0L, record.endTime);
        assertNull(SelfRtcCallUi.current());
        assertEquals(TUICallDefine.Status.None, TUICallingStatusManager.sharedInstance(app).getCallStatus());
    }

    /**
     * The caller learns of the answer from the call's view, which it polls while the call rings: the
     * callee's answer connects the caller's call and its screen's clock runs; coins that pay for less than
     * two minutes bring the balance warning, whose 保持通话 counts down and opens the recharge sheet. The
     * caller's hang-up of the answered call is an end the server takes, after which both parties' end pages
     * show the call.
     */
    @Test
    public void theCallerSeesTheAnswerAndItsHangUpEndsTheCallForBoth() throws Exception {
        Ringing r = ring(351, 60);
        RtcCallView call = r.call;
        String calleeToken = r.calleeToken;
        android.app.Activity screen = harness.top();
        post(calleeToken, "rtc/calls/" + call.owner.getCallId() + "/accept", "{\"endpointId\":\"" + DEVICE + "\",\"epoch\":" + r.epoch + "}");
        TUICallingStatusManager status = TUICallingStatusManager.sharedInstance(app);
        for (int i = 0; i < 20 && status.getCallStatus() != TUICallDefine.Status.Accept; i++) harness.runLooper(1, null);
        assertEquals("the caller was not told of the answer", TUICallDefine.Status.Accept, status.getCallStatus());
        View callPage = screen.getWindow().getDecorView();
        TextView clock = (TextView) CallFromHomeTest.find(callPage, "tv_calling_time");
        for (int i = 0; i < 10 && clock.getVisibility() != View.VISIBLE; i++) harness.runLooper(1, null);
        assertTrue(clock.getText().toString(), clock.getText().toString().startsWith("00:0"));
        int keepId = com.torletor.lib_common.R.id.tvKeepCall;
        for (int i = 0; i < 10 && (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(keepId) == null); i++) harness.runLooper(1, null);
        android.app.Dialog warning = ShadowDialog.getLatestDialog();
        TextView keep = warning.findViewById(keepId);
        assertTrue(keep.getText().toString(), keep.getText().toString().startsWith("保持通话("));
        keep.performClick();
        for (int i = 0; i < 10 && ShadowDialog.getLatestDialog() == warning; i++) harness.runLooper(1, null);
        assertTrue(ShadowDialog.getLatestDialog() != warning && ShadowDialog.getLatestDialog().isShowing());
        if (System.getProperty("calls.shot") != null) { // the sheet laid out as its bottom window would lay it out
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            sheet.layout(0, 0, 1080, sheet.getMeasuredHeight());
            StartHarness.screenshot(sheet, new File(System.getProperty("calls.shot") + "sheet.png"));
        }
        ShadowDialog.getLatestDialog().dismiss();

        CallFromHomeTest.find(callPage, "btn_calling_hangup").performClick();
        for (int i = 0; i < 30 && !harness.top().getClass().getSimpleName().equals("RtcEvaluateActivity"); i++) harness.runLooper(1, null);
        android.app.Activity page = harness.top();
        assertEquals("RtcEvaluateActivity", page.getClass().getSimpleName());
        if (System.getProperty("calls.shot") != null) shoot(page);
        assertEquals("小雪351", ((TextView) page.findViewById(com.torletor.module_main.R.id.tvCallUser)).getText().toString());
        JsonObject calleePage = post(calleeToken, "api/rtc/calls/" + call.owner.getCallId() + "/end-page", "{}");
        assertTrue(calleePage.toString(), calleePage.get("show").getAsBoolean());
        assertEquals("对方挂断", calleePage.getAsJsonObject("evaluation").get("endReason").getAsString());
    }

    /**
     * Across a minute of answered talk the caller's heartbeats report its media ready: the server's call is
     * ACTIVE and counts its effective duration, the caller's clock only counts up, and the evaluation shows the talk time.
     */
    @Test
    public void theCallersClockCountsUpThroughAMinuteOfTalk() throws Exception {
        Ringing r = ring(395);
        String callId = r.call.owner.getCallId();
        String auth = "{\"endpointId\":\"" + DEVICE + "\",\"epoch\":" + r.epoch + "}";
        android.app.Activity screen = harness.top();
        post(r.calleeToken, "rtc/calls/" + callId + "/accept", auth);
        TextView clock = screen.findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_calling_time);
        // the heartbeats and the server's clock run in real time: program time is kept in step with it
        java.time.Instant start = java.time.Instant.now();
        String shown = "";
        long effective = 0;
        for (int s = 1; s <= 65; s++) {
            harness.runLooper(1, null);
            Thread.sleep(Math.max(0, start.plusSeconds(s).toEpochMilli() - java.time.Instant.now().toEpochMilli()));
            String now = clock.getText().length() < 5 ? "" : clock.getText().subSequence(0, 5).toString();
            assertTrue(shown + " then " + now, now.compareTo(shown) >= 0);
            shown = now;
            if (s % 30 == 0) { // the server's call as the callee's app sees it
                JsonObject permission = post(r.calleeToken, "rtc/calls/" + callId + "/view", auth).getAsJsonObject("permission");
                assertEquals("ACTIVE", permission.get("state").getAsString());
                assertTrue(effective + " then " + permission, permission.get("effectiveDurationMillis").getAsLong() > effective);
                effective = permission.get("effectiveDurationMillis").getAsLong();
            }
        }
        assertTrue(shown, shown.matches("01:0\\d"));

        CallFromHomeTest.find(screen.getWindow().getDecorView(), "btn_calling_hangup").performClick();
        for (int i = 0; i < 30 && !harness.top().getClass().getSimpleName().equals("RtcEvaluateActivity"); i++) harness.runLooper(1, null);
        TextView talked = harness.top().findViewById(com.torletor.module_main.R.id.tvInfoDuration);
        assertTrue(String.valueOf(harness.top()), talked != null && talked.getText().toString().matches("01:0\\d"));
    }

    /** A call that the callee rejects while it rings ends at the caller too: its call closes, and no evaluation opens. */
    @Test
    public void aCallTheCalleeRejectsEndsAtTheCaller() throws Exception {
        Ringing r = ring(361);
        RtcCallView call = r.call;
        post(r.calleeToken, "rtc/calls/" + call.owner.getCallId() + "/end", "{\"endpointId\":\"" + DEVICE + "\",\"epoch\":" + r.epoch
                + ",\"recordId\":" + call.callId + ",\"reason\":\"REJECTED\",\"initiator\":false}");
        // the end reaches the caller on the IO threads, in real time; then its call screen closes
        long deadline = System.currentTimeMillis() + 30_000L;
        while ((RtcCallSessionController.Registry.shared.current() != null || !"HomeActivity".equals(harness.top().getClass().getSimpleName()))
                && System.currentTimeMillis() < deadline) harness.runLooper(1, null);

        assertNull("the caller's call still rings", RtcCallSessionController.Registry.shared.current());
        assertNull(SelfRtcCallUi.current());
        assertFalse("a new dial can't start", SelfRtcCallLauncher.INSTANCE.getPending$pei().get());
        assertEquals("HomeActivity", harness.top().getClass().getSimpleName());
    }

    /**
     * The dial keeps its create request in the caller's outgoing journal and then the call it created, so the
     * launcher can withdraw a dial that was cut short; the entry stays pending while the call rings, and the
     * caller's confirmed hang-up closes it.
     */
    @Test
    public void theDialJournalsItsCallUntilTheHangUpIsConfirmed() throws Exception {
        Ringing r = ring(371);
        SelfImOutgoingStore store = new SelfImOutgoingStore(app, UserSession.currentUserId(), UserSession.currentSessionId(),
                callerDevice);
        RtcOutgoingJournal.RtcOutgoingEntry entry = pendingEntry(store, r.call);
        SelfRtcCallUi.current().end(null);
        for (int i = 0; i < 30 && pendingEntry(store, r.call) != null; i++) harness.runLooper(1, null);
        assertNotNull("the created call is not in the journal", entry);
        assertEquals(callee.id, entry.getCreateBody().get("toUid").getAsLong());
        assertNull("the ended call's entry is still pending", pendingEntry(store, r.call));
    }

    static RtcOutgoingJournal.RtcOutgoingEntry pendingEntry(SelfImOutgoingStore store, RtcCallView call) {
        for (RtcOutgoingJournal.RtcOutgoingEntry e : store.listPending()) {
            if (call.owner.getCallId().equals(e.getCallId())) return e;
        }
        return null;
    }

    private static final String DEVICE = "ffeeddccbbaa99887766554433221100";

    /** A call that rings: its callee's token, the epoch of the callee's prepared device and the caller's view of the call. */
    static final class Ringing {
        String calleeToken;
        long epoch;
        RtcCallView call;
    }

    /** Seeds callee 小雪n (device prepared) and caller n+1, and dials the callee from the caller's home; the call rings. */
    Ringing ring(int n) throws Exception {
        return ring(n, 0);
    }

    /** The same, the callee's video call priced at `price` coins a minute. */
    Ringing ring(int n, int price) throws Exception {
        Ringing r = new Ringing();
        r.calleeToken = StartHarness.Shared.backend.seedUser("13800000" + n, "小雪" + n, 0, 0);
        StartHarness.Shared.backend.user(r.calleeToken).videoPrice = price;
        String callerToken = StartHarness.Shared.backend.seedUser("13800000" + (n + 1), "caller" + (n + 1), 1, 100);
        r.epoch = prepare(r.calleeToken, DEVICE).get("epoch").getAsLong();
        r.call = dialFromHome(r.calleeToken, callerToken, "小雪" + n).getView();
        assertNotNull("the call was not created", r.call);
        return r;
    }

    static void shoot(android.app.Activity page) throws Exception {
        shoot(page, "");
    }

    /** The page at 1080x1920 (with its dialogs) to the calls.shot file, its name suffixed. */
    static void shoot(android.app.Activity page, String suffix) throws Exception {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StartHarness.screenshot(root, new File(System.getProperty("calls.shot") + suffix));
    }

    /** The caller's app, signed in on Home with a verified self-IM device, dials the callee from its card; returns the call UI once the call is created. */
    SelfRtcCallUi dialFromHome(String calleeToken, String callerToken, String calleeName) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO); // allowed before
        tapCard(calleeToken, callerToken, calleeName);
        for (int i = 0; i < 20 && (SelfRtcCallUi.current() == null || SelfRtcCallUi.current().getView() == null); i++) {
            harness.runLooper(1, null); // the dial's requests run on the IO threads meanwhile
        }
        return SelfRtcCallUi.current();
    }

    /** The caller, signed in on Home with a verified self-IM device, taps the video button of the callee's card. */
    void tapCard(String calleeToken, String callerToken, String calleeName) throws Exception {
        callee = StartHarness.Shared.backend.user(calleeToken);
        KeyValueStore2.putString("userLocal_UserId", String.valueOf(StartHarness.Shared.backend.user(callerToken).id));
        KeyValueStore2.putInt("userLocal_sex", 1);
        StartHarness.Shared.backend.user(callerToken).homeTemplateMode = "mianmian"; // the home template whose cards carry the call button (init2)
        View home = harness.startApp(callerToken, 8).getWindow().getDecorView();
        // the configuration that AppApplication refreshes when the app comes to the foreground (GApplication here)
        com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper.refreshForegroundSession(unnamed.SessionIds.currentSessionId());
        harness.runLooper(3, null);
        callerDevice = RtcCallTestSupport.awaitVerified(harness);
        Settings.Global.putInt(app.getContentResolver(), "boot_count", 1); // a device's boot count, which Robolectric's lacks
        showCard(home, callee.id); // the backend serves the whole run: other users' cards may come first
        View button = cardButton(home, calleeName);
        assertNotNull(button);
        ClickGuard.isFastClick(0); // the tap guard is process-wide: the last tap is this test's own, half a second before
        SystemClock.sleep(ClickGuard.DEFAULT_INTERVAL);
        button.performClick();
    }

    /**
     * The dial asks for the camera the caller has not allowed; denied, it makes no call and says why. A caller
     * whose coins can't pay the callee's price gets the coin-shortfall tip with her price and his coins instead of a call.
     */
    @Test
    public void aDeniedCameraOrTooFewCoinsMakeNoCall() throws Exception {
        String calleeToken = StartHarness.Shared.backend.seedUser("13800000381", "小雪381", 0, 0);
        String callerToken = StartHarness.Shared.backend.seedUser("13800000382", "caller382", 1, 100);
        prepare(calleeToken, DEVICE);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        tapCard(calleeToken, callerToken, "小雪381");
        harness.runLooper(2, null);
        android.app.Activity home = harness.top();
        ShadowActivity.PermissionsRequest ask = shadowOf(home).getLastRequestedPermission();
        assertNotNull("the dial did not ask for the camera", ask);
        assertEquals("[" + Manifest.permission.CAMERA + "]", Arrays.toString(ask.requestedPermissions));
        home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        harness.runLooper(2, null);
        assertEquals("请允许麦克风和摄像头权限", ShadowToast.getTextOfLatestToast());
        assertNull(SelfRtcCallUi.current());
        assertNull(RtcCallSessionController.Registry.shared.current());
        assertFalse("a new dial can't start", SelfRtcCallLauncher.INSTANCE.getPending$pei().get());
        for (Store.Event e : StartHarness.Shared.backend.store.events("call")) {
            assertNotEquals("a call was created", e.from, StartHarness.Shared.backend.user(callerToken).id);
        }

        String poorToken = StartHarness.Shared.backend.seedUser("13800000383", "caller383", 1, 10);
        StartHarness.Shared.backend.user(calleeToken).videoPrice = 30;
        tapCard(calleeToken, poorToken, "小雪381");
        harness.runLooper(3, null);
        android.widget.Toast tip = ShadowToast.getLatestToast();
        View price = tip == null || tip.getView() == null ? null : CallFromHomeTest.find(tip.getView(), "tvCoinNotEnoughPriceValue");
        assertNotNull("no coin-shortfall tip", price);
        assertEquals("30", ((TextView) price).getText().toString());
        assertEquals("10", ((TextView) CallFromHomeTest.find(tip.getView(), "tvCoinNotEnoughCurrentValue")).getText().toString());
        for (Store.Event e : StartHarness.Shared.backend.store.events("call")) {
            assertNotEquals("a call was created", e.from, StartHarness.Shared.backend.user(poorToken).id);
        }
        if (System.getProperty("calls.shot") != null) shoot(harness.top());
    }

    /** Posts an RTC API request as the user's app does; returns the reply's data. */
    private static JsonObject post(String token, String path, String body) {
        JsonObject reply = JsonParser.parseString(RtcCallTestSupport.post(StartHarness.Shared.backend, token, path, body)).getAsJsonObject();
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        return reply.getAsJsonObject("data");
    }

    /** Prepares a user's RTC endpoint with the server, as that user's app does. */
    private static JsonObject prepare(String token, String endpoint) throws Exception {
        return post(token, "rtc/devices/prepare", "{\"endpointId\":\"" + endpoint + "\"}");
    }

    /** Scrolls Home's recommend list to the card of this user, pulling more pages until it is there. */
    void showCard(View home, long uid) throws Exception {
        RecyclerView list = recommendList(home);
        assertNotNull(list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int tries = 0; tries < 10; tries++) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                Object item = adapter.getData().get(i);
                if (item instanceof HomeRecommendBean.RecommendListBean && ((HomeRecommendBean.RecommendListBean) item).getId() == uid) {
                    list.scrollToPosition(i + adapter.getHeaderLayoutCount());
                    harness.runLooper(1, null);
                    return;
                }
            }
            for (View v = list; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v instanceof RefreshLayout) ((RefreshLayout) v).autoLoadMore(); // the user pulls the next page
            }
            harness.runLooper(2, null);
        }
    }

    static RecyclerView recommendList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BaseQuickAdapter
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getData().stream()
                .anyMatch(item -> item instanceof HomeRecommendBean.RecommendListBean)) return (RecyclerView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recommendList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The video button of the Home card that shows this name. */
    static View cardButton(View view, String name) {
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = cardButton(group.getChildAt(i), name);
            if (found != null) return found;
        }
        return shows(view, name) ? CallFromHomeTest.find(view, "ivVideoShow") : null;
    }

    static boolean shows(View view, String name) {
        if (view instanceof TextView && name.contentEquals(((TextView) view).getText())) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), name)) return true;
        return false;
    }
}
