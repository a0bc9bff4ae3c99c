package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.torletor.cdx.R;
import com.torletor.lib_base.cdx.base.BaseApplication;
import com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper;
import com.torletor.lib_common.commonui.utils.FirstRechargeHelper;
import com.torletor.lib_http.bean.FirstRechargeBean;
import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/**
 * The first-recharge offer as its helper opens it: the cheapest tier is chosen, and buying it makes an unpaid coin order;
 * a call its caller's coins can't pay for (callApply/v2 answers 208) offers it. The offer stands while init2 says the
 * user has paid no coin order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RechargeFirstDialogTest extends LoginTestSupport {

    @Test
    public void cheapestTierIsOfferedAndBuyingItMakesAnUnpaidOrder() throws Exception {
        logIn(backend.seedUser("13800000074", "Dan", 1, 0));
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
    }

    /** A tier list that the server opens with a null entry: the dialog is built and offers the tier after it. */
    @Test
    public void aNullFirstTierIsSkipped() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FirstRechargeBean bean = new Gson().fromJson("{\"list\":[null,{\"id\":\"2\",\"price\":\"30\",\"coin\":300}]}", FirstRechargeBean.class);
        RechargeFirstDialog dialog = new RechargeFirstDialog(activity, bean);
        assertEquals("￥30 立即抢购", ((TextView) dialog.findViewById(R.id.tvBuy)).getText().toString());
    }

    /** As the login stores the session, then the app configuration (init2) as the app refreshes it. */
    private void logIn(String token) throws InterruptedException {
        UserSession.setUserToken(token);
        UserSession.setUserId(String.valueOf(backend.store.tokens.get(token)));
        boolean[] updated = {false};
        AppInit2ConfigHelper.INSTANCE.refreshNow(() -> updated[0] = true);
        waitFor(() -> updated[0]);
    }
}
