/*
 * Robolectric tests of Home's mine tab, opened by tapping the bottom bar and found under the tag
 * home_tab_3. They check the classic page and each mine template served by init2: the user's name
 * and id, the recharge card, the task centre, and the love guard entry. mineIn seeds a user with a
 * template, refreshes the config, opens the tab and returns its view. tapOpens advances the clock
 * past the click guard, taps an entry and checks the top activity's class name. A woman's first
 * open of the tab offers the daily sign-in, whose reward is checked in the dialog and in her stub
 * balance.
 */
package com.torletor.module_main.view.homefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.R;
import com.torletor.module_main.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubs.backend.Store;

/** The mine tab, reached from the start through Home's bottom bar: the user, the recharge card and the task centre, in the classic page and in each template that init2 serves. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineFragmentTest {
    /**
     * Starts the app, runs the looper and reports the top activity against the shared stub
     * backend.
     */
    final StartHarness harness = new StartHarness();

    @Test
    public void mineTabShowsTheUserAndOpensTheTaskCentre() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13800000401", "阿青", 1, 10);
        Store.User me = StartHarness.Shared.backend.user(token);
        // A man with 10 coins, on the classic page because no mine template is set.
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);
        home.findViewById(R.id.tvTabMine).performClick();
        harness.runLooper(4, null);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_3");
        assertTrue(String.valueOf(tab), tab instanceof MineFragment);
        SquareFragmentTest.shot(home.getWindow().getDecorView(), System.getProperty("mine.shot"));

        assertEquals("阿青", ((TextView) tab.requireView().findViewById(R.id.tvUserName)).getText().toString());
        String id = ((TextView) tab.requireView().findViewById(R.id.tvId)).getText().toString();
        // The id text only has to end with the stub's userNumber, which leaves room for a label in
        // front of it.
        assertTrue(id, id.endsWith(me.userNumber));
        assertTrue("the name and the task centre's entry show", tab.requireView().findViewById(R.id.tvUserName).getHeight() > 0 && tab.requireView().findViewById(R.id.llTaskLay).getHeight() > 0);

        // a tap well apart from the last one, so the click guard lets it through
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        tab.requireView().findViewById(R.id.tvMasRechargeBtn).performClick();
        harness.runLooper(1, null);
        // The recharge button opens a RechargeLotteryDialog.
        assertTrue("the recharge card opens recharging", ShadowDialog.getLatestDialog() instanceof unnamed.RechargeLotteryDialog);
        // The dialog is closed before the task entry is tapped.
        ShadowDialog.getLatestDialog().dismiss();
        tapOpens(tab.requireView().findViewById(R.id.llTaskLay), "com.torletor.module_main.view.act.UserTaskCenterActivity");
    }

    @Test
    public void malTemplateShowsHerLoveMineAndItsMenuOpensTheLoveGuard() throws Exception {
        // A woman (sex 0) served the love template.
        android.view.View page = mineIn("13800000403", "阿梅", 0, "middle_age_love");
        assertTrue("the love template stands in for the classic header", page.findViewById(R.id.middleAgeLoveMinePageContainer).getHeight() > 0
                && page.findViewById(R.id.defaultTopLayout).getVisibility() == android.view.View.GONE);
        assertEquals("阿梅", ((TextView) page.findViewById(R.id.tvMalUserName)).getText().toString());
        android.view.ViewGroup menu = page.findViewById(R.id.llMalMenuContainer);
        android.view.View guard = null;
        for (int i = 0; i < menu.getChildCount(); i += 2) { // rows, with a divider between each two
            android.view.ViewGroup row = (android.view.ViewGroup) menu.getChildAt(i);
            // The label is the second child of each menu row, and the row with this exact text is
            // the guard entry.
            if ("我的守护".contentEquals(((TextView) row.getChildAt(1)).getText())) guard = row;
        }
        assertTrue("her menu shows the love guard row", guard != null && guard.getHeight() > 0);
        tapOpens(guard, "com.torletor.module_minecenter.view.MyLoveGuardActivity");
    }

    @Test
    public void masTemplateShowsAManHisCoinsAndItsTaskEntryOpensTheTaskCentre() throws Exception {
        // A man is served the simple template, whose recharge card must have a height.
        android.view.View page = mineIn("13900000461", "阿松", 1, "middle_age_simple");
        assertTrue("the simple template shows, with a man's recharge card", page.findViewById(R.id.middleAgeSimpleMinePageContainer).getHeight() > 0
                && page.findViewById(R.id.flMasRechargeCard).getHeight() > 0 && page.findViewById(R.id.defaultTopLayout).getVisibility() == android.view.View.GONE);
        assertEquals("阿松", ((TextView) page.findViewById(R.id.tvMasUserName)).getText().toString());
        tapOpens(page.findViewById(R.id.llMasTask), "com.torletor.module_main.view.act.UserTaskCenterActivity");
    }

    @Test
    public void compactTemplateSwapsTheEntriesForTheMiddleAgeMenu() throws Exception {
        // The compact template hides both the standard entries and the love page.
        android.view.View page = mineIn("13900000462", "阿柏", 1, "middle_age");
        assertTrue("the compact header and menu show", page.findViewById(R.id.conMiddleAgeMineTopLay).getHeight() > 0
                && page.findViewById(R.id.llMiddleAgeTask).getHeight() > 0);
        assertEquals(android.view.View.GONE, page.findViewById(R.id.standardEntryLayout).getVisibility());
        assertEquals(android.view.View.GONE, page.findViewById(R.id.middleAgeLoveMinePageContainer).getVisibility());
    }

    @Test
    public void aWomansDailySignInGivesTheFirstDaysCoinsAndShowsTheReward() throws Exception {
        // A woman with no coins, so the sign-in reward alone sets her balance.
        String token = StartHarness.Shared.backend.seedUser("13900000464", "阿签", 0, 0);
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);
        home.findViewById(R.id.tvTabMine).performClick();
        harness.runLooper(4, null);
        android.app.Dialog sign = ShadowDialog.getLatestDialog(); // the tab offers today's sign-in
        // The first day's cell shows that it can be claimed today and is worth 10 coins.
        assertEquals("今日可领", ((TextView) sign.findViewById(R.id.tvSignNum1)).getText().toString());
        assertEquals("10金币", ((TextView) sign.findViewById(R.id.tvDesc1)).getText().toString());
        // Equal tops put the first two days on one row.
        assertEquals("its days stand side by side", sign.findViewById(R.id.conSignItem1).getTop(), sign.findViewById(R.id.conSignItem2).getTop());
        // Moves past the click guard before the sign-in tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        sign.findViewById(R.id.tvToSign).performClick();
        harness.runLooper(3, null);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_3");
        // The reward dialog is found by its TAG in the tab's parent fragment manager, and its
        // laid-out height proves it is on screen.
        Fragment reward = tab.getParentFragmentManager().findFragmentByTag(com.torletor.module_main.view.dialog.MineSignRewardDialog.TAG);
        assertTrue(String.valueOf(reward), reward != null && reward.requireView().getHeight() > 0);
        assertEquals("10", ((TextView) reward.requireView().findViewById(R.id.tvRewardAmount)).getText().toString());
        // The balance goes from 0 to the 10 coins of the first day.
        assertEquals(10.0, StartHarness.Shared.backend.user(token).coin, 0.001);
    }

    /** Taps an entry well apart from the last tap (the click guard lets it through) and checks the screen it opens. */
    void tapOpens(android.view.View entry, String screen) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        entry.performClick();
        harness.runLooper(2, null);
        // The screen is compared by class name, so this module needs no compile-time reference to
        // it.
        assertEquals(screen, harness.top().getClass().getName());
    }

    /** Starts the app for a user whom init2 serves this mine page template, and opens the mine tab. */
    android.view.View mineIn(String phone, String name, int sex, String template) throws Exception {
        // The user starts with 10 coins.
        String token = StartHarness.Shared.backend.seedUser(phone, name, sex, 10);
        // The template is set on the stub before the refresh below reads it.
        StartHarness.Shared.backend.user(token).minePageTemplateMode = template;
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);
        // the configuration that AppApplication refreshes when the app comes to the foreground (GApplication here)
        com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper.refreshForegroundSession(unnamed.SessionIds.currentSessionId());
        harness.runLooper(2, null);
        home.findViewById(R.id.tvTabMine).performClick();
        harness.runLooper(4, null);
        // The screenshot path comes from a system property named after the template.
        SquareFragmentTest.shot(home.getWindow().getDecorView(), System.getProperty("mine.shot." + template));
        // Returns the mine tab's root view so the caller can look up its template views.
        return home.getSupportFragmentManager().findFragmentByTag("home_tab_3").requireView();
    }
}
