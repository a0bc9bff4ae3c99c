/*
 * Robolectric tests of what a man's SMS login unlocks: speed dating from Home's video entry, and
 * the message tab's first-recharge offer. login seeds a fresh user of the given sex and logs in by
 * SMS, and find locates fragments nested in child managers. The recharge test refreshes the
 * config, opens the message tab, and reads the private firstRechargeLayout by reflection. It taps
 * that entry to check the offer dialog, the refused payment and the unpaid order it leaves. It
 * then turns teen mode on and checks that a second tap only shows a toast.
 */
package com.torletor.module_main.view.homefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ralbelia.pei.StartHarness;
import com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper;
import com.torletor.module_main.R;
import com.torletor.module_main.view.act.SpeedDatActivity;
import com.torletor.module_main.view.homefragment.homestub.ChatMsgFragment;
import com.torletor.module_main.view.homefragment.homestub.HomeFirstFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import unnamed.SessionIds;

/** What the login's userType gates: a man's speed dating from Home, and the message tab's first-recharge offer. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginUserTypeTest {
    /**
     * Starts and logs in the app, runs the looper and reports the top activity.
     */
    final StartHarness harness = new StartHarness();

    @Test
    public void manLoggedInStartsSpeedDatingFromHome() throws Exception {
        // A man with 100 coins logged in by SMS, ending on Home.
        Activity home = login(1);
        HomeFirstFragment first = find(((FragmentActivity) home).getSupportFragmentManager(), HomeFirstFragment.class);
        assertNotNull(first);
        // The video entry on Home's first tab should bring up SpeedDatActivity.
        first.requireView().findViewById(R.id.videoClickView).performClick();
        harness.runLooper(4, null);
        assertTrue(String.valueOf(harness.top()), harness.top() instanceof SpeedDatActivity);
        SquareFragmentTest.shot(harness.top().getWindow().getDecorView(), System.getProperty("usertype.shot"));
    }

    @Test
    public void messageTabOffersFirstRechargeToAnUnpaidMan() throws Exception {
        Activity home = login(1);
        // the configuration that AppApplication refreshes when the app comes to the foreground (GApplication here)
        AppInit2ConfigHelper.refreshForegroundSession(SessionIds.currentSessionId());
        harness.runLooper(2, null);
        home.findViewById(R.id.tvTabMsg).performClick();
        harness.runLooper(4, null);
        ChatMsgFragment chats = find(((FragmentActivity) home).getSupportFragmentManager(), ChatMsgFragment.class);
        assertNotNull(chats);
        // firstRechargeLayout is read by reflection, so renaming that private field makes
        // getDeclaredField throw and fails this test.
        Field layout = ChatMsgFragment.class.getDeclaredField("firstRechargeLayout");
        layout.setAccessible(true);
        assertEquals(View.VISIBLE, ((View) layout.get(chats)).getVisibility());
        SquareFragmentTest.shot(home.getWindow().getDecorView(), System.getProperty("usertype.msg.shot"));
        ((View) layout.get(chats)).performClick(); // the entry opens the first-recharge offer
        harness.runLooper(2, null);
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowDialog.getLatestDialog()),
                org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof unnamed.RechargeFirstDialog);
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        offer.findViewById(com.torletor.cdx.R.id.clPayWx).performClick(); // 微信支付, 立即抢购: WeChat's check finds no WeChat here
        offer.findViewById(com.torletor.cdx.R.id.flBuy).performClick();
        harness.runLooper(2, null);
        java.util.List<String> told = new java.util.ArrayList<>();
        HomeFragmentTest.collect(org.robolectric.shadows.ShadowToast.getLatestToast().getView(), told);
        assertTrue(told.toString(), told.contains("未安装微信"));
        long me = Long.parseLong(unnamed.UserSession.getUserId());
        // Collects the paid flag of each stored order of this user. The list must be exactly
        // [false]: one order, left unpaid because the payment stopped at the missing app.
        assertEquals(java.util.List.of(false), StartHarness.Shared.backend.store.orders.values().stream()
                .filter(o -> o.uid == me).map(o -> o.paid).collect(java.util.stream.Collectors.toList())); // one order, unpaid
        // The offer is dismissed so that, after the second tap, the latest dialog is this closed
        // one and not a new one.
        offer.dismiss();
        unnamed.UserSession.setTeenagePassword("1234"); // teen mode, as the teenager page turns it on: no offer, a toast
        // Moves past the entry's click guard, which would otherwise drop a second tap this close
        // to the first.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        ((View) layout.get(chats)).performClick();
        harness.runLooper(3, null);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        java.util.List<String> said = new java.util.ArrayList<>();
        // With no toast at all, said stays empty and the assertion below fails, printing [].
        if (toast != null) HomeFragmentTest.collect(toast.getView(), said);
        assertTrue(said.toString(), said.contains(unnamed.MinorModeGuard.TEEN_MODE_MESSAGE));
        // The latest dialog is still the dismissed offer, so the teen-mode tap opened no new
        // dialog.
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** Logs a new user of this sex in by SMS code, as LoginChannel's phone login does; returns Home. */
    Activity login(int sex) throws Exception {
        // Formats 137 followed by eight zero-padded digits taken from the low part of nanoTime.
        // For example, a nanoTime of 12345678901 leaves 45678901, which gives 13745678901.
        String phone = String.format("137%08d", System.nanoTime() % 100_000_000L); // a phone of this run alone
        StartHarness.Shared.backend.seedUser(phone, "ut", sex, 100);
        return harness.loginBySms(phone, 6);
    }

    /**
     * Depth-first search of fm and the child managers of its added fragments. The first instance
     * of type found is returned, a match at one level comes before any deeper one, and null is
     * returned when there is none.
     */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
