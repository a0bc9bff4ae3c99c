/*
 * Two tests drive the message tab's call page against the shared stub backend, reaching it through
 * callsTab. The first seeds three finished calls and lays the window out at a fixed size so the
 * rows bind, then checks each row's status text newest first. It then taps a row's call button and
 * follows the call through the calling screen to hang-up, reading the backend's event back. The
 * second adds a call after the page has loaded and triggers the refresh layout's auto-refresh,
 * showing that the new row appears and the spinner stops. Looper runs between steps let posted
 * work and stub replies settle.
 */
package com.torletor.module_main.view.homefragment.homestub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralbelia.pei.StartHarness;
import com.torletor.lib_center.call.CallFromHomeTest;
import com.torletor.module_main.R;
import com.torletor.module_main.view.HomeActivity;
import com.torletor.module_main.view.act.HomeSearchActivityTest;
import com.torletor.module_main.view.homefragment.MsgFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;


import stubs.backend.BackendStub;
import stubs.backend.Store;
import unnamed.ClickGuard;

/**
 * The message tab's call page: each call I had shows with the other party and its end (answered with its
 * talk time, cancelled, rejected); a row's video button calls that party on the kit line, whose call screen
 * shows her name, and hanging up there reports the call's end to the server.
 */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RtcCallListFragmentTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void listsMyCalls() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13800000611", "通话者", 1, 0);
        Store.User other = backend.user(backend.seedUser("13800000612", "晚晴", 0, 0));
        // Times are milliseconds offset from the event's own time. Answered at +5 000 and ended at
        // +60 000 gives 55 seconds of talk, which the row shows as 00:55.
        Store.Event call = backend.store.addEvent("call", other.id, backend.user(token).id, "2", 0);
        call.endTime = call.time + 60_000;
        call.answerTime = call.time + 5_000;
        call.endReason = "HANGUP";
        // This call runs the other way, from the signed-in user to the other party. Neither it nor
        // the rejected call sets an answer time, so neither has a talk time.
        Store.Event cancelled = backend.store.addEvent("call", backend.user(token).id, other.id, "3", 0);
        cancelled.endTime = cancelled.time + 10_000;
        cancelled.endReason = "CANCELLED";
        Store.Event rejected = backend.store.addEvent("call", other.id, backend.user(token).id, "3", 0);
        rejected.endTime = rejected.time + 10_000;
        rejected.endReason = "REJECTED";
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);
        RtcCallListFragment calls = callsTab(home);
        assertNotNull(calls);
        HomeSearchActivityTest.shot(home.getWindow().getDecorView(), "calls");
        // All three seeded calls are listed, and row 0 carries the other party's name.
        assertEquals(3, calls.getBinding().recyclerView.getAdapter().getItemCount());
        com.torvavio.lib_middle.adapter.RtcCallAdapter adapter = (com.torvavio.lib_middle.adapter.RtcCallAdapter) calls.getBinding().recyclerView.getAdapter();
        assertEquals("晚晴", adapter.getData().get(0).getUserName());

        View root = home.getWindow().getDecorView();
        // A measure and layout pass at 1080 by 1920 gives the list real bounds. That way
        // getChildAt returns bound rows with non-zero widths for the checks below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920); // binds the rows
        androidx.recyclerview.widget.RecyclerView list = calls.getBinding().recyclerView;
        String[] ends = {"已拒绝 今天", "已取消 今天", "通话时长 00:55 今天"}; // newest first
        // Children are read in layout order: child 0 is the rejected call, then the cancelled one,
        // then the answered call with its 00:55 talk time. Each text only has to start with its
        // expected prefix.
        for (int i = 0; i < 3; i++) {
            TextView status = (TextView) CallFromHomeTest.find(list.getChildAt(i), "tv_status_text");
            assertTrue(status.getText().toString(), status.getText().toString().startsWith(ends[i]));
            assertTrue(status.getWidth() > 0 && CallFromHomeTest.find(list.getChildAt(i), "tv_name").getWidth() > 0);
        }
        ClickGuard.isFastClick(0); // the tap guard is process-wide: the last tap is this test's own, half a second before
        SystemClock.sleep(ClickGuard.DEFAULT_INTERVAL);
        // Every listed call is with the same party, so whichever row's call button find locates
        // dials her.
        CallFromHomeTest.find(root, "iv_call").performClick();
        harness.runLooper(4, null);
        Activity screen = harness.top();
        assertEquals("RtcCallingActivity", screen.getClass().getSimpleName());
        assertEquals("晚晴", ((TextView) CallFromHomeTest.find(screen.getWindow().getDecorView(), "tv_calling_target")).getText().toString());
        // Takes the newest call event, the one the tap just created. The checks after hang-up read
        // this same object, so they see what the backend writes into it.
        Store.Event dialled = backend.store.events("call").get(backend.store.events("call").size() - 1);
        // she answers on the kit line (the engine stand-in's line is shared in this process), they talk, he hangs up
        com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine.createInstance(screen).accept(null);
        harness.runLooper(3, null);
        // Hanging up only after the looper has run leaves a measurable talk time; the last check
        // needs at least 3 000 ms between answer and end.
        CallFromHomeTest.find(screen.getWindow().getDecorView(), "btn_calling_hangup").performClick();
        // Polls at most five single looper runs and stops as soon as the end time is set. If the
        // end is never reported, the assertions below fail.
        for (int i = 0; i < 5 && dialled.endTime == 0; i++) harness.runLooper(1, null);
        assertEquals(other.id, dialled.to);
        assertEquals("HANGUP", dialled.endReason);
        assertTrue(dialled.endTime - dialled.answerTime >= 3_000L); // the talk time the end reported
    }

    @Test
    public void pullingTheListDownRefreshesItAndStopsTheSpinner() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13800000613", "刷新者", 1, 0);
        Store.User other = backend.user(backend.seedUser("13800000614", "晓月", 0, 0));
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);
        RtcCallListFragment calls = callsTab(home);
        Store.Event call = backend.store.addEvent("call", other.id, backend.user(token).id, "2", 0);
        call.endTime = call.time + 10_000;
        call.endReason = "REJECTED";

        // The call was added after the page first loaded, so it shows only if the refresh reloads
        // from the backend. autoRefresh starts the same refresh a pull would.
        calls.getBinding().smartRefreshLayout.autoRefresh();
        harness.runLooper(4, null);
        assertEquals("the new call shows", 1, ((com.torvavio.lib_middle.adapter.RtcCallAdapter) calls.getBinding().recyclerView.getAdapter()).getData().size());
        assertFalse("the refresh has ended", calls.getBinding().smartRefreshLayout.isRefreshing());
    }

    /** Opens the message tab's call page. */
    RtcCallListFragment callsTab(HomeActivity home) throws Exception {
        // The message tab's fragment is tagged home_tab_2; tvTab4 then switches it to the call
        // page.
        home.findViewById(R.id.tvTabMsg).performClick();
        harness.runLooper(3, null);
        MsgFragment msg = (MsgFragment) home.getSupportFragmentManager().findFragmentByTag("home_tab_2");
        msg.getBinding().tvTab4.performClick();
        harness.runLooper(4, null);
        RtcCallListFragment calls = null;
        // Keeps the last RtcCallListFragment found, or null when none is attached; the first test
        // asserts it is present.
        for (Fragment f : msg.getChildFragmentManager().getFragments()) {
            if (f instanceof RtcCallListFragment) calls = (RtcCallListFragment) f;
        }
        return calls;
    }
}
