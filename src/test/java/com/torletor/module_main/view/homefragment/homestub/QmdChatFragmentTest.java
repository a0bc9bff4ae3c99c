/*
 * Seeds a caller and three other users in the shared stub backend and records calls between them.
 * It then starts Home as the caller, taps the message tab and its second sub-tab, and finds the
 * QmdChatFragment among that tab's child fragments. The adapter's rows are read as QmInfoBean
 * names and compared in order. The test also checks that the recycler view sits directly inside
 * the refresh layout.
 */
package com.torletor.module_main.view.homefragment.homestub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import androidx.fragment.app.Fragment;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.R;
import com.torletor.module_main.view.HomeActivity;
import com.torletor.module_main.view.act.HomeSearchActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;
import unnamed.KeyValueStore2;

/** The message tab's close friends: those the user has called, warmest first; a stranger is not listed. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QmdChatFragmentTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void closeFriendsAreListedWarmestFirst() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13800000661", "密友主", 1, 10);
        long me = backend.user(token).id;
        long warm = backend.user(backend.seedUser("13800000662", "阿暖", 0, 0)).id;
        long cool = backend.user(backend.seedUser("13800000663", "阿凉", 0, 0)).id;
        backend.seedUser("13800000664", "路人", 0, 0);
        // The warm user gets two calls with the caller, one each way, and the cool user gets one,
        // so the asserted order puts the warm user first. The fourth seeded user has no call and
        // must not appear.
        backend.store.addEvent("call", me, cool, "", 60);
        backend.store.addEvent("call", me, warm, "", 60);
        backend.store.addEvent("call", warm, me, "", 60);
        // Writes the caller's id to the local key-value store before the app starts, so it is
        // already in place when Home and its tabs load.
        KeyValueStore2.putString("userLocal_UserId", String.valueOf(me));
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);
        home.findViewById(R.id.tvTabMsg).performClick();
        harness.runLooper(3, null);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_2");
        tab.requireView().findViewById(R.id.tvTab2).performClick();
        harness.runLooper(4, null);
        QmdChatFragment close = null;
        // Keeps the last QmdChatFragment found among the tab's children. If none is attached it
        // stays null, and the next assertion catches that.
        for (Fragment child : tab.getChildFragmentManager().getFragments()) {
            if (child instanceof QmdChatFragment) close = (QmdChatFragment) child;
        }
        assertNotNull(close);
        HomeSearchActivityTest.shot(home.getWindow().getDecorView(), "qmd");
        List<String> names = new ArrayList<>();
        for (Object row : close.getAdapter().getData()) names.add(((com.torletor.lib_http.bean.QmdChatListBean.QmInfoBean) row).getUserName());
        assertEquals(List.of("阿暖", "阿凉"), names);
        // the list is the pull-to-refresh layout's content
        org.junit.Assert.assertSame(close.getBinding().smartRefreshLayout, close.getBinding().recyclerView.getParent());
    }
}
