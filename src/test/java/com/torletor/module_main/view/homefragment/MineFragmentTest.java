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

/** The mine tab, reached from the start through Home's bottom bar: the user, the recharge card and the task centre. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineFragmentTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void mineTabShowsTheUserAndOpensTheTaskCentre() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13800000401", "阿青", 1, 10);
        Store.User me = StartHarness.Shared.backend.user(token);
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);
        home.findViewById(R.id.tvTabMine).performClick();
        harness.runLooper(4, null);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_3");
        assertTrue(String.valueOf(tab), tab instanceof MineFragment);
        SquareFragmentTest.shot(home.getWindow().getDecorView(), System.getProperty("mine.shot"));

        assertEquals("阿青", ((TextView) tab.requireView().findViewById(R.id.tvUserName)).getText().toString());
        String id = ((TextView) tab.requireView().findViewById(R.id.tvId)).getText().toString();
        assertTrue(id, id.endsWith(me.userNumber));
        assertTrue("the name and the task centre's entry show", tab.requireView().findViewById(R.id.tvUserName).getHeight() > 0 && tab.requireView().findViewById(R.id.llTaskLay).getHeight() > 0);

        // a tap well apart from the last one, so the click guard lets it through
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        tab.requireView().findViewById(R.id.tvMasRechargeBtn).performClick();
        harness.runLooper(1, null);
        assertTrue("the recharge card opens recharging", ShadowDialog.getLatestDialog() instanceof unnamed.RechargeLotteryDialog);
        ShadowDialog.getLatestDialog().dismiss();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        tab.requireView().findViewById(R.id.llTaskLay).performClick();
        harness.runLooper(2, null);
        assertEquals("com.torletor.module_main.view.act.UserTaskCenterActivity", harness.top().getClass().getName());
    }

    @Test
    public void womansMenuRowOpensHerLoveGuard() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13800000403", "阿梅", 0, 0);
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);
        home.findViewById(R.id.tvTabMine).performClick();
        harness.runLooper(4, null);
        android.view.ViewGroup menu = home.getSupportFragmentManager().findFragmentByTag("home_tab_3").requireView().findViewById(R.id.llMalMenuContainer);
        android.view.View guard = null;
        for (int i = 0; i < menu.getChildCount(); i += 2) { // rows, with a divider between each two
            android.view.ViewGroup row = (android.view.ViewGroup) menu.getChildAt(i);
            if ("我的守护".contentEquals(((TextView) row.getChildAt(1)).getText())) guard = row;
        }
        assertTrue("her menu shows the love guard row", guard != null && guard.getWidth() > 0);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        guard.performClick();
        harness.runLooper(2, null);
        assertEquals("com.torletor.module_minecenter.view.MyLoveGuardActivity", harness.top().getClass().getName());
    }
}
