/*
 * Two tests drive the speed-dating screen against the shared backend stub. The first seeds a user
 * with 100 coins, opens the screen, checks that exactly one matching event from that user is
 * stored, then backs out through the exit dialog and waits for the event to get an end time. The
 * second seeds a user with no coins and checks that the match is refused, the start button is back
 * and the animation layout is gone.
 */
package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;
import stubs.backend.Store;

/** Speed dating, opened from Home through the router: the page starts a video match, and leaving it ends the match. */
@RunWith(StartHarness.Runner.class)
public class SpeedDatActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void videoMatchStartsAndLeavingEndsIt() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13800000331", "阿明", 1, 100);
        Store.User me = backend.user(token);
        SpeedDatActivity speed = (SpeedDatActivity) harness.open(token, "/main/SpeedDatActivity", 4);
        assertTrue(speed.getMatched());
        List<Store.Event> mine = new ArrayList<>();
        // The shared backend holds events from every test, so only those sent by this user are
        // counted.
        for (Store.Event e : backend.store.events("matching")) {
            if (e.from == me.id) mine.add(e);
        }
        assertEquals(1, mine.size());
        assertEquals(3, mine.get(0).amount);
        // An end time of zero means the match has not been ended; the leave path below must make
        // it non-zero.
        assertEquals(0, mine.get(0).endTime);

        assertTrue("the back button shows", DynamicDetailsActivityTest.onScreen(speed.getBinding().ivBack));
        speed.onBackPressed();
        // The back press must put up a dialog; getLatestDialog returns the last one shown, and
        // clicking its tv_speed_exit_cancel view is what leads to the finish and end time asserted
        // below.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.findViewById(R.id.tv_speed_exit_cancel).performClick());
        // Ending the match is asynchronous, so the looper is run one turn at a time, up to 50
        // turns, stopping as soon as the stored event has a non-zero end time; the checks after
        // the loop fail if it never gets one.
        for (int i = 0; i < 50 && mine.get(0).endTime == 0; i++) {
            harness.runLooper(1, null);
        }
        assertTrue(speed.isFinishing());
        assertNotEquals(0, mine.get(0).endTime);
    }

    @Test
    public void aRefusedMatchBringsTheStartButtonBack() throws Exception {
        // without a minute's coins the match is refused
        String token = StartHarness.Shared.backend.seedUser("13800000332", "阿强", 1, 0);
        SpeedDatActivity speed = (SpeedDatActivity) harness.open(token, "/main/SpeedDatActivity", 4);
        // A refused match shows as getMatched false, with the start button visible and the
        // animation layout gone.
        assertTrue(!speed.getMatched());
        assertEquals(android.view.View.VISIBLE, speed.getBinding().tvStartMatch.getVisibility());
        assertEquals(android.view.View.GONE, speed.getBinding().layoutSpeedAnim.getVisibility());
    }
}
