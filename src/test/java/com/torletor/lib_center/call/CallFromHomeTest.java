package com.torletor.lib_center.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelia.pei.StartHarness;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.backend.Store;
import unnamed.KeyValueStore2;

/**
 * A video call placed from Home: a recommended user's card, its video-call button. The server grants
 * the call line (api/videoChat/callApply/v2), the line is bound to the caller's session and claimed by
 * the call kit facade, the call rings on the call engine and its call screen opens; opening the app
 * again during the call brings that screen back, and hanging up there ends the call.
 */
@RunWith(StartHarness.Runner.class)
public class CallFromHomeTest {
    final StartHarness harness = new StartHarness();
    final Application app = RuntimeEnvironment.getApplication();

    /** Starts the app logged in, taps the video-call button of the one card on Home (the user he seeded), returns the callee's id. */
    private String callFromHome() throws Exception {
        String her = StartHarness.Shared.backend.seedUser("13800000301", "小雨", 0, 0);
        String token = StartHarness.Shared.backend.seedUser("13800000302", "caller", 1, 100);
        blockAllBut(StartHarness.Shared.backend.store, token, her);
        KeyValueStore2.putString("userLocal_UserId", String.valueOf(StartHarness.Shared.backend.user(token).id)); // as the login stores them
        KeyValueStore2.putInt("userLocal_sex", 1);
        StartHarness.Shared.backend.user(token).homeTemplateMode = "mianmian"; // the home template whose cards carry the call button (init2)
        KeyValueStore2.putString("homeTemplateMode", "mianmian"); // as an earlier start stored it, so Home opens with it
        Activity home = harness.startApp(token, 8);
        // the configuration that AppApplication refreshes when the app comes to the foreground (GApplication here)
        com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper.refreshForegroundSession(unnamed.SessionIds.currentSessionId());
        for (int i = 0; i < 6 && find(home.getWindow().getDecorView(), "ivVideoShow") == null; i++) harness.runLooper(1, null);
        View button = find(home.getWindow().getDecorView(), "ivVideoShow");
        assertNotNull(button);
        button.performClick();
        harness.runLooper(3, null);
        List<Store.Event> calls = StartHarness.Shared.backend.store.events("call");
        calls.removeIf(e -> e.from != StartHarness.Shared.backend.user(token).id); // the backend serves the whole run
        assertEquals(1, calls.size());
        assertEquals(StartHarness.Shared.backend.user(her).id, calls.get(0).to);
        return String.valueOf(calls.get(0).to);
    }

    /** The user has blocked everyone but the given ones that earlier tests left on the shared backend, so Home offers only those. */
    public static void blockAllBut(Store store, String token, String... kept) {
        synchronized (store) {
            Store.User me = store.users.get(store.tokens.get(token));
            java.util.Set<Long> keep = new java.util.HashSet<>();
            for (String t : kept) keep.add(store.tokens.get(t));
            for (Store.User u : store.users.values()) {
                if (u != me && !keep.contains(u.id)) store.blocked(me.id).add(u.id);
            }
        }
    }

    @Test
    public void theVideoButtonOnAUserCardCallsThatUserAndTheCallScreenComesBackUntilHungUp() throws Exception {
        String callee = callFromHome();
        TUICallEngine.Line line = TUICallEngine.currentLine();
        assertNotNull("the call line was not claimed", line);
        assertEquals(List.of(callee), line.callees);
        assertEquals(TUICallDefine.Status.Waiting, TUICallingStatusManager.sharedInstance(app).getCallStatus());
        assertEquals("RtcCallingActivity", harness.top().getClass().getSimpleName());

        // The app opened again from the launcher during the call: the start brings the call screen back.
        harness.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        harness.runLooper(2, null);
        Activity screen = harness.top();
        assertEquals("RtcCallingActivity", screen.getClass().getSimpleName());
        assertEquals("the callee's name", StartHarness.Shared.backend.store.users.get(Long.parseLong(callee)).userName,
                ((TextView) find(screen.getWindow().getDecorView(), "tv_calling_target")).getText().toString());

        find(screen.getWindow().getDecorView(), "btn_calling_hangup").performClick();
        harness.runLooper(1, null);
        assertNull(TUICallEngine.currentLine());
        assertEquals(TUICallDefine.Status.None, TUICallingStatusManager.sharedInstance(app).getCallStatus());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void herAnswerOnTheKitLinePutsHisCallOnAndHerHangUpClosesIt() throws Exception {
        callFromHome();
        Activity screen = harness.top();
        TUICallEngine.createInstance(app).accept(null); // she answers (the engine stand-in's line is shared in this process)
        harness.runLooper(2, null);
        assertEquals("通话中", ((TextView) find(screen.getWindow().getDecorView(), "tv_calling_status")).getText().toString());
        String clock = ((TextView) find(screen.getWindow().getDecorView(), "tv_calling_time")).getText().toString();
        assertTrue(clock, clock.matches("00:0[1-3]"));

        TUICallEngine.createInstance(app).hangup(null); // she hangs up
        harness.runLooper(1, null);
        assertTrue(screen.isFinishing());
        assertEquals(TUICallDefine.Status.None, TUICallingStatusManager.sharedInstance(app).getCallStatus());
    }

    public static View find(View view, String name) {
        if (view.getId() != View.NO_ID && view.getVisibility() == View.VISIBLE) {
            try {
                if (name.equals(view.getResources().getResourceEntryName(view.getId()))) return view;
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
