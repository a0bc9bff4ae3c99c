package com.torletor.module_main.view.homefragment.homestub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralbelia.pei.StartHarness;
import com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper;
import com.torletor.module_main.view.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import stubs.backend.Store;
import unnamed.KeyValueStore2;
import unnamed.RechargeLotteryDialog;
import unnamed.UserSession;

/**
 * Home's popup chain for a man, from the start: the return gift is claimed once and shown; once
 * claimed, the chain goes on to the daily lottery, which pops up while today's free draw is left.
 */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePopupChainTest {
    final StartHarness harness = new StartHarness();
    Store.User me;

    /** Leaves the shared backend as it was. */
    @After
    public void removeSeeded() {
        Store st = StartHarness.Shared.backend.store;
        synchronized (st) {
            st.users.remove(me.id);
            st.tokens.values().remove(me.id);
            st.events.removeIf(e -> e.from == me.id);
        }
    }

    /** A man whom init2 served the daily lottery switched on in an earlier session, started to Home. */
    HomeActivity start(String phone, boolean returnGiftClaimed) throws Exception {
        String token = StartHarness.Shared.backend.seedUser(phone, "lucky", 1, 0);
        me = StartHarness.Shared.backend.user(token);
        if (returnGiftClaimed) StartHarness.Shared.backend.store.addEvent("returnGift", me.id, 0, "", 1);
        KeyValueStore2.putInt("userLocal_sex", 1);
        KeyValueStore2.putString("userLocal_UserId", String.valueOf(me.id));
        me.rechargeLotteryEnabled = 1;
        // what his earlier session stored of init2
        UserSession.setUserToken(token);
        boolean[] applied = new boolean[1];
        AppInit2ConfigHelper.refreshNow(() -> applied[0] = true, null);
        for (int i = 0; i < 10 && !applied[0]; i++) harness.runLooper(1, null);
        return (HomeActivity) harness.startApp(token, 8);
    }

    @Test
    public void returnGiftIsClaimedOnceAndShown() throws Exception {
        HomeActivity home = start("13800000472", false);
        Fragment gift = null;
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f.getChildFragmentManager().findFragmentByTag("MaleRegisterGiftDialog") != null) {
                    gift = f.getChildFragmentManager().findFragmentByTag("MaleRegisterGiftDialog");
                }
            }
        }
        assertTrue(gift != null);
        View body = ((androidx.fragment.app.DialogFragment) gift).getDialog().getWindow().getDecorView();
        shot(body, System.getProperty("gift.shot"));
        // a card with each count in its row: the chat card's row shows ×1, the rows without a gift nothing
        View chatCount = body.findViewById(com.torletor.module_main.R.id.tvChatCard);
        assertTrue(body.findViewById(com.torletor.module_main.R.id.flContent).getHeight() > 0 && chatCount.isShown()
                && ((View) chatCount.getParent()).getId() == com.torletor.module_main.R.id.llItemChat);
        assertTrue(!body.findViewById(com.torletor.module_main.R.id.tvVideoCard).isShown());
        // registered today: the new user's gift, not the return gift's 欢迎回来
        assertEquals("新人免费聊天礼包", ((android.widget.TextView) body.findViewById(com.torletor.module_main.R.id.tvGiftMainTitle)).getText().toString());
        assertEquals(1, me.chatCards);
        assertEquals(1, StartHarness.Shared.backend.store.events("returnGift").stream().filter(e -> e.from == me.id).count());
        ((androidx.fragment.app.DialogFragment) gift).dismiss(); // releases the popup gate for later tests
        harness.runLooper(1, null);
    }

    @Test
    public void dailyLotteryPopsUpOnceTheReturnGiftIsClaimed() throws Exception {
        start("13800000471", true);
        Dialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof RechargeLotteryDialog && d.isShowing()) shown = d;
        }
        assertTrue(String.valueOf(ShadowDialog.getShownDialogs()), shown != null);
        shot(shown.getWindow().getDecorView(), System.getProperty("lottery.shot"));
        assertEquals(LocalDate.now().toString(), KeyValueStore2.getString("male_daily_lottery_auto_pop_date_" + me.id));
        assertEquals(0, me.chatCards);
        shown.dismiss(); // releases the popup gate for later tests
        harness.runLooper(1, null);
    }

    static void shot(View root, String path) throws Exception {
        if (path == null) return;
        java.lang.reflect.Method m = StartHarness.class.getDeclaredMethod("screenshot", View.class, java.io.File.class);
        m.setAccessible(true);
        m.invoke(null, root, new java.io.File(path));
    }
}
