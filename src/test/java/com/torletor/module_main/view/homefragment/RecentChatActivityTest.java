/*
 * Seeds three peers with messages, moves the old friend's messages back six days and the close
 * friend's conversation back one hour, then starts the app and routes to the recent chats screen.
 * It checks that the list holds only the two peers inside the five-day window, latest writer
 * first. It also checks that the close friend's row carries a degree of 0.3 and that choosing to
 * sort by intimacy puts that row first. names reads the user names in adapter order.
 */
package com.torletor.module_main.view.homefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.R;
import com.torletor.module_main.adapter.RecentChatAdapter;
import com.torletor.module_main.view.RecentChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;
import stubs.backend.Store;
import unnamed.RouteNavigator;

/** The recent chats (the message tab's "recentchat" entry), opened from the start through the router. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecentChatActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void peersOfTheLastFiveDaysShowNewestFirstOrByWarmth() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        Store st = backend.store;
        long close = backend.user(backend.seedUser("13800000411", "小雨", 0, 0)).id;
        long fresh = backend.user(backend.seedUser("13800000412", "阿青", 0, 0)).id;
        long old = backend.user(backend.seedUser("13800000413", "旧友", 0, 0)).id;
        String token = backend.seedUser("13800000414", "recent", 1, 10);
        long me = backend.user(token).id;
        MsgFragmentTest.message(st, old, me, "好久不见");
        MsgFragmentTest.message(st, me, close, "早");
        MsgFragmentTest.message(st, close, me, "早呀");
        MsgFragmentTest.message(st, close, me, "吃了吗");
        MsgFragmentTest.message(st, fresh, me, "你好");
        for (Store.Message m : st.messages) {
            // 6 * 86_400_000 ms is six days, which puts 旧友's only message outside the five-day
            // window.
            if (m.from == old) m.time -= 6 * 86_400_000L;
            // One hour earlier, in both directions of the conversation, so 小雨's newest message is
            // older than 阿青's and 阿青 comes first by time.
            if (m.from == close || m.to == close) m.time -= 3_600_000L;
        }
        harness.startApp(token, 6);
        RouteNavigator.navigateFrom(harness.top(), "/main/RecentChatActivity");
        harness.runLooper(5, null);
        assertTrue(String.valueOf(harness.top()), harness.top() instanceof RecentChatActivity);
        RecentChatActivity screen = (RecentChatActivity) harness.top();
        SquareFragmentTest.shot(screen.getWindow().getDecorView(), System.getProperty("recent.shot"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        RecentChatAdapter adapter = (RecentChatAdapter) list.getAdapter();
        // 旧友 wrote six days ago, outside the five-day window; 阿青 wrote last.
        assertEquals(List.of("阿青", "小雨"), names(adapter));
        // Index 1 is 小雨 in the time order; her degree is compared with 0.3 within 1e-9, a
        // tolerance for comparing doubles.
        assertEquals(0.3, adapter.getItem(1).getDegree(), 1e-9);
        // Opens the sort options and picks intimacy; no looper run follows, so the reorder must
        // happen within the clicks themselves.
        screen.findViewById(R.id.llSortOption).performClick();
        screen.findViewById(R.id.tvSortByIntimacy).performClick();
        assertEquals(List.of("小雨", "阿青"), names(adapter));
    }

    static List<String> names(RecentChatAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) names.add(adapter.getItem(i).getUserName());
        return names;
    }
}
