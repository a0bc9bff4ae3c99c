package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torletor.cdx.R;
import com.torletor.lib_base.cdx.base.BaseApplication;
import com.torletor.lib_common.commonui.utils.FirstRechargeHelper;
import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/** The first-recharge offer as its helper opens it: the cheapest tier is chosen, and buying it makes an unpaid coin order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RechargeFirstDialogTest extends LoginTestSupport {

    @Test
    public void cheapestTierIsOfferedAndBuyingItMakesAnUnpaidOrder() throws Exception {
        String token = backend.seedUser("13800000074", "Dan", 1, 0);
        UserSession.setUserToken(token);
        UserSession.setUserId(String.valueOf(backend.store.tokens.get(token)));
        KeyValueStore2.putInt("localFirstRechargeStatus", 1); // the user may take the offer (nothing in the build writes this yet)
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        FirstRechargeHelper.showDialog(activity);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RechargeFirstDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Store.CoinPlan cheapest = backend.store.coinPlans.get(0);
        assertEquals("￥" + cheapest.price + " 立即抢购", ((TextView) dialog.findViewById(R.id.tvBuy)).getText().toString());
        assertFalse("the soft offer shows beside the classic one", dialog.findViewById(R.id.flSoftBuy).isShown());

        click(dialog.findViewById(R.id.flBuy));
        waitFor(() -> !backend.store.orders.isEmpty());
        Store.Order order = backend.store.orders.values().iterator().next();
        assertEquals("coin", order.kind);
        assertEquals(String.valueOf(cheapest.id), order.productId);
        assertFalse(order.paid);
    }
}
