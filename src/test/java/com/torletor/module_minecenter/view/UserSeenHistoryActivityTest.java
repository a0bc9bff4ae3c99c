/*
 * Starts the whole app through StartHarness and checks the visitors page two ways. Reached from
 * the mine tab by a non-VIP, the visit row is locked, the bottom layout shows and the likes grid
 * blurs avatars. Opened by route for a VIP, a male visitor's age takes the male colour. Both tests
 * seed users on the static shared backend, and runLooper drives the main looper between taps so
 * each screen's loads finish before the next check.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.R;
import com.torletor.module_main.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubs.backend.BackendStub;
import stubs.backend.Store;

/** Who looked at my page, opened from the mine tab's visitors count: rows locked for a non-VIP, open for a VIP, and who liked me. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserSeenHistoryActivityTest {
    /**
     * Each test instance gets its own harness, but users go into StartHarness.Shared.backend, a
     * static backend, so accounts seeded here remain for any later test in the same process.
     */
    final StartHarness harness = new StartHarness();

    @Test
    public void visitorsOpenFromTheMineTab() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13866600011", "被看的人", 1, 0);
        Store.User me = backend.user(token);
        Store.User peer = backend.user(backend.seedUser("13866600012", "来访者", 0, 0));
        // Edits to the shared store are made while holding its monitor, the same object other code
        // can lock to read the lists consistently.
        synchronized (backend.store) {
            me.lookers.add(peer.id);
            // looks maps the visitor's id to a pair of the visit time and a count. Here the count
            // is 2, which the page shows as 来访 2次.
            me.looks.put(peer.id, new long[]{System.currentTimeMillis(), 2});
            me.profileLikes.add(peer.id);
        }
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);
        home.findViewById(R.id.tvTabMine).performClick();
        harness.runLooper(3, null);
        // home_tab_3 is the tag under which the mine tab's fragment is found after tapping
        // tvTabMine, and the visitors item is looked up inside its view.
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_3");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        tab.requireView().findViewById(R.id.llMasVisitorItem).performClick();
        harness.runLooper(3, null);
        // The message carries the top activity's string, so a failure names whichever screen
        // opened instead.
        assertTrue(String.valueOf(harness.top()), harness.top() instanceof UserSeenHistoryActivity);
        UserSeenHistoryActivity page = (UserSeenHistoryActivity) harness.top();
        View root = page.getWindow().getDecorView();
        assertNotNull("the visit is listed, locked", MineScreens.findText(root, "来访 2次"));
        assertEquals(View.VISIBLE, page.getBinding().bottomLayout.getVisibility());

        // endTabLayout switches to the likes tab, whose subtitle counts the one like seeded above.
        page.getBinding().endTabLayout.performClick();
        harness.runLooper(3, null);
        assertEquals("1人", page.getBinding().endTabSubtitle.getText().toString());
        com.torletor.module_minecenter.adapter.ProfileLikeGridAdapter likes = (com.torletor.module_minecenter.adapter.ProfileLikeGridAdapter) page.getBinding().recyclerView.getAdapter();
        // getBlurAvatar is true here because this user was seeded without VIP.
        assertTrue("the like is in the grid, blurred for a non-VIP", likes.getData().size() == 1 && likes.getBlurAvatar());
        // The seen.shot system property chooses where the screenshot is written, defaulting to
        // target/seen.png.
        StartHarness.screenshot(root, new java.io.File(System.getProperty("seen.shot", "target/seen.png")));
    }

    @Test
    public void aVipSeesAMaleVisitorAsMale() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13866600013", "会员被看", 0, 0);
        Store.User me = backend.user(token);
        Store.User man = backend.user(backend.seedUser("13866600014", "男来访者", 1, 0));
        synchronized (backend.store) {
            me.vip = 1;
            // VIP is given as vip 1 plus a due time thirty days ahead, so the membership has not
            // lapsed at any point during the test.
            me.vipDueTime = System.currentTimeMillis() + Duration.ofDays(30).toMillis();
            me.lookers.add(man.id);
            me.looks.put(man.id, new long[]{System.currentTimeMillis(), 1});
        }
        UserSeenHistoryActivity page = (UserSeenHistoryActivity) harness.open(token, "/usercenter/UserSeenHistoryActivity", 3);
        View row = MineScreens.findText(page.getWindow().getDecorView(), "男来访者");
        assertNotNull("the visitor is listed, open", row);
        // The age view is looked up in the same parent as the name text, so it belongs to the
        // visitor's own row.
        android.widget.TextView age = ((View) row.getParent()).findViewById(com.torletor.module_minecenter.R.id.ageText);
        assertEquals("his age shows in the male style",
                page.getColor(com.torletor.module_minecenter.R.color.colorAgeText), age.getCurrentTextColor());
    }
}
