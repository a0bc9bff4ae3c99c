/*
 * Seeds a caller and two other users, passes all three to another test's blockAllBut, and starts
 * Home. The today's-fate dialog is taken if it is already attached, otherwise opened with the
 * accost-card button. The users its view model offers are collected and the accost button is
 * clicked. The users greeted in stored accost events must equal the offered set, which must be
 * exactly the two seeded users.
 */
package com.torletor.module_main.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.R;
import com.torletor.module_main.view.act.HomeSearchActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

import stubs.backend.BackendStub;
import stubs.backend.Store;

/** Today's fate, opened from Home's accost-card button: one tap greets every user offered. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TodayFateDialogTest {
    final StartHarness harness = new StartHarness();

    /**
     * Searches the fragment tree depth-first, since the dialog may be attached to a child fragment
     * manager; returns null when no TodayFateDialog is attached anywhere.
     */
    static TodayFateDialog find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof TodayFateDialog) return (TodayFateDialog) f;
            TodayFateDialog inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void oneTapGreetsTheUsersOffered() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13800000571", "搭讪者", 1, 100);
        Store.User me = backend.user(token);
        String peach = backend.seedUser("13800000572", "小桃", 0, 0);
        String apricot = backend.seedUser("13800000573", "小杏", 0, 0);
        com.torletor.lib_center.call.CallFromHomeTest.blockAllBut(backend.store, token, peach, apricot);
        FragmentActivity home = (FragmentActivity) harness.startApp(token, 6);
        TodayFateDialog dialog = find(home.getSupportFragmentManager());
        // The dialog may already be showing at start-up; only when it is not is the button clicked
        // to open it.
        if (dialog == null) {
            home.findViewById(R.id.fl_home_accost_card_count).performClick();
            harness.runLooper(3, null);
            dialog = find(home.getSupportFragmentManager());
        }
        assertNotNull(dialog);
        HomeSearchActivityTest.shot(dialog.requireDialog().getWindow().getDecorView(), "fate");
        Set<Long> offered = new HashSet<>();
        // Offered uids are strings in the view model and longs in the store, so they are parsed
        // before comparing.
        dialog.getViewModel().getSelectedUsers().forEach(u -> offered.add(Long.parseLong(u.getUid())));
        dialog.accostButton.performClick();
        harness.runLooper(3, null);

        Set<Long> greeted = new HashSet<>();
        for (Store.Event e : backend.store.events("accost")) {
            if (e.from == me.id) greeted.add(e.to);
        }
        // Sets ignore order and duplicates: the offered users must be exactly the two seeded ones,
        // and the greeted users exactly those offered.
        assertEquals(Set.of(backend.user(peach).id, backend.user(apricot).id), offered);
        assertEquals(offered, greeted);
    }
}
