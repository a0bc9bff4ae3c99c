/*
 * Seeds a user with one unread system inbox event of the dynamic kind and starts Home. It visits
 * the message tab so the system inbox gets fetched, then switches to the mine tab and taps its
 * message entry. The test passes when the activity on top is the interaction list. It saves a
 * screenshot of that screen when the interact.shot property is set.
 */
package com.torletor.module_main.view.homefragment;

import static org.junit.Assert.assertEquals;


import androidx.fragment.app.Fragment;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.R;
import com.torletor.module_main.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubs.backend.Store;

/** Unread interactions (the system inbox's dynamic kind) send the mine tab's message entry to the interaction list. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineInteractUnreadTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void unreadInteractionOpensTheInteractionList() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13800000441", "互动", 1, 10);
        Store.User me = StartHarness.Shared.backend.user(token);
        // The event's recipient is this user's id, which is what gives her inbox an unread
        // interaction of the dynamic kind.
        StartHarness.Shared.backend.store.addEvent("system:dynamic", 0, me.id, "{\"text\":\"赞了你的动态\"}", 0);
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);
        home.findViewById(R.id.tvTabMsg).performClick(); // the message tab fetches the system inbox
        harness.runLooper(6, null);
        home.findViewById(R.id.tvTabMine).performClick();
        harness.runLooper(3, null);
        // home_tab_3 is the tag under which the mine tab's fragment is looked up once it has been
        // shown.
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_3");
        // The shadow clock moves two seconds on before the tap, the same step
        // MsgFragmentFateVideoTest.choose takes before each of its taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        tab.requireView().findViewById(R.id.messageView).performClick();
        harness.runLooper(2, null);
        assertEquals("com.torletor.module_main.view.act.DynaInteractActivity", harness.top().getClass().getName());
        SquareFragmentTest.shot(harness.top().getWindow().getDecorView(), System.getProperty("interact.shot"));
    }
}
