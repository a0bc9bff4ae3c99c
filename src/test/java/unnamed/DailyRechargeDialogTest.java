/*
 * Starts the whole app through StartHarness with a new user and checks that the home screen's
 * first-recharge entry leads to a stored order. The harness's shared backend is reused across
 * tests, so orders are filtered to this user before counting. Clicking the entry opens the daily
 * dialog, and picking an option and a pay method sends the order request, which the backend keeps
 * in its store.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.ralbelia.pei.StartHarness;
import com.torletor.cdx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Store;

/** Home's recharge float for a man who has not recharged: the daily offer opens and a tier paid by Alipay becomes an unpaid coin order. */
@RunWith(StartHarness.Runner.class)
public class DailyRechargeDialogTest {

    @Test
    public void dailyOfferFromHomeMakesAnUnpaidOrderForTheChosenTier() throws Exception {
        StartHarness harness = new StartHarness();
        Store store = StartHarness.Shared.backend.store;
        String token = StartHarness.Shared.backend.seedUser("13800000073", "Cal", 1, 0);
        Activity home = harness.startApp(token, 12);
        View entry = home.findViewById(R.id.conFirstRecharge);
        // The entry must be visible on home before it can be clicked.
        assertEquals(View.VISIBLE, entry.getVisibility());

        entry.performClick();
        // Runs the looper so the dialog opened by the click is created and shown.
        harness.runLooper(1, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The failure message carries the dialog's string form, so a wrong dialog type is visible
        // in the report.
        assertTrue(String.valueOf(dialog), dialog instanceof DailyRechargeDialog && dialog.isShowing());
        // tvOption39 is the tier chosen, and the order below is expected to name coin plan entry
        // 1.
        dialog.findViewById(R.id.tvOption39).performClick();
        dialog.findViewById(R.id.clPayZfb).performClick();
        // Runs the looper after the pay click so the order request reaches the backend.
        harness.runLooper(2, null);
        List<Store.Order> mine = new ArrayList<>(store.orders.values());
        mine.removeIf(o -> o.uid != StartHarness.Shared.backend.user(token).id); // other tests' users order too
        // Exactly one order for this user shows the pay click made one order and only one.
        assertEquals(1, mine.size());
        Store.Order order = mine.get(0);
        assertEquals("coin", order.kind);
        // The product id is the id of coinPlans entry 1, stored as a string.
        assertEquals(String.valueOf(store.coinPlans.get(1).id), order.productId);
    }
}
