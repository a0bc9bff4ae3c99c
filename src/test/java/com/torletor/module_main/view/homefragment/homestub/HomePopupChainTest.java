package com.torletor.module_main.view.homefragment.homestub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.ralbelia.pei.StartHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import unnamed.KeyValueStore2;
import unnamed.RechargeLotteryDialog;

/** Home's popup chain, from the start: a man with the daily lottery on gets its popup once a day, as the server's lottery info allows. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyLotteryPopupTest {
    final StartHarness harness = new StartHarness();
    long seeded;

    /** Leaves the shared backend as it was. */
    @After
    public void removeSeeded() {
        synchronized (StartHarness.Shared.backend.store) {
            StartHarness.Shared.backend.store.users.remove(seeded);
            StartHarness.Shared.backend.store.tokens.values().remove(seeded);
        }
    }

    @Test
    public void dailyLotteryPopsUpOnHomeWithTodaysFreeDraw() throws Exception {
        KeyValueStore2.putInt("userLocal_sex", 1); // a man, as the login stores it
        KeyValueStore2.putBoolean("localDailyLotteryEnabled", true); // as initConfig stores the switch
        String token = StartHarness.Shared.backend.seedUser("13800000471", "lucky", 1, 0);
        seeded = StartHarness.Shared.backend.user(token).id;
        String uid = String.valueOf(seeded);
        KeyValueStore2.putString("userLocal_UserId", uid); // as the login stores it
        harness.startApp(token, 8);

        Dialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof RechargeLotteryDialog && d.isShowing()) shown = d;
        }
        assertTrue(String.valueOf(ShadowDialog.getShownDialogs()), shown != null);
        shot(shown.getWindow().getDecorView(), System.getProperty("lottery.shot"));
        assertEquals(LocalDate.now().toString(), KeyValueStore2.getString("male_daily_lottery_auto_pop_date_" + uid));
    }

    static void shot(View root, String path) throws Exception {
        if (path == null) return;
        java.lang.reflect.Method m = StartHarness.class.getDeclaredMethod("screenshot", View.class, java.io.File.class);
        m.setAccessible(true);
        m.invoke(null, root, new java.io.File(path));
    }
}
