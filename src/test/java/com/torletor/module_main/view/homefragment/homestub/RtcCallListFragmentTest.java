package com.torletor.module_main.view.homefragment.homestub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

/** The message tab's call page: a call I had shows with the other party, and its video button calls that party. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RtcCallListFragmentTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void listsMyCalls() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13800000611", "通话者", 1, 0);
        Store.User other = backend.user(backend.seedUser("13800000612", "晚晴", 0, 0));
        Store.Event call = backend.store.addEvent("call", other.id, backend.user(token).id, "2", 0);
        call.endTime = call.time + 60_000;
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);
        home.findViewById(R.id.tvTabMsg).performClick();
        harness.runLooper(3, null);
        MsgFragment msg = (MsgFragment) home.getSupportFragmentManager().findFragmentByTag("home_tab_2");
        msg.getBinding().tvTab4.performClick();
        harness.runLooper(4, null);
        RtcCallListFragment calls = null;
        for (Fragment f : msg.getChildFragmentManager().getFragments()) {
            if (f instanceof RtcCallListFragment) calls = (RtcCallListFragment) f;
        }
        assertNotNull(calls);
        HomeSearchActivityTest.shot(home.getWindow().getDecorView(), "calls");
        assertEquals(1, calls.getBinding().recyclerView.getAdapter().getItemCount());
        com.torvavio.lib_middle.adapter.RtcCallAdapter adapter = (com.torvavio.lib_middle.adapter.RtcCallAdapter) calls.getBinding().recyclerView.getAdapter();
        assertEquals("晚晴", adapter.getData().get(0).getUserName());

        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920); // binds the row
        ClickGuard.isFastClick(0); // the tap guard is process-wide: the last tap is this test's own, half a second before
        SystemClock.sleep(ClickGuard.DEFAULT_INTERVAL);
        CallFromHomeTest.find(root, "iv_call").performClick();
        harness.runLooper(4, null);
        Activity screen = harness.top();
        assertEquals("RtcCallingActivity", screen.getClass().getSimpleName());
        assertEquals(String.valueOf(other.id), ((TextView) CallFromHomeTest.find(screen.getWindow().getDecorView(), "tv_calling_target")).getText().toString());
        CallFromHomeTest.find(screen.getWindow().getDecorView(), "btn_calling_hangup").performClick();
        harness.runLooper(1, null);
    }
}
