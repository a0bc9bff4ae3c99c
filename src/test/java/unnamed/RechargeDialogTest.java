package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torletor.lib_base.cdx.base.BaseApplication;
import com.torletor.lib_common.R;
import com.torletor.lib_http.bean.WalletCardResBean;
import com.torletor.module_login.LoginTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;

/** The coin recharge panel against the backend stand-in, whose orders stay unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RechargeDialogTest extends LoginTestSupport {

    @Before
    public void setUp() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000021", "Bob", 1, 5));
    }

    @Test
    public void anAgreedAmountBecomesAnUnpaidCoinOrderAndThePanelStays() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RechargeDialog dialog = new RechargeDialog(activity, "").setCoinNotEnoughMode(true);
        dialog.show();
        androidx.recyclerview.widget.RecyclerView amounts = dialog.findViewById(R.id.gugu_recharge_recycler);
        TextView balance = dialog.findViewById(R.id.tvTongchengRechargeBalanceValue);
        waitFor(() -> amounts.getAdapter().getItemCount() == 3 && balance.getText().length() > 0);

        // The recommended amount is chosen first; the balance is the user's.
        com.torletor.lib_common.commonui.panel.recharge.RechargeDialogAmountAdapter adapter =
                (com.torletor.lib_common.commonui.panel.recharge.RechargeDialogAmountAdapter) amounts.getAdapter();
        WalletCardResBean.RechargeInfoBean checked = adapter.getCheckedItem();
        assertEquals("2", checked.getId());
        assertEquals("5", balance.getText().toString());
        assertEquals(activity.getString(R.string.common_coin_not_enough_title),
                ((TextView) dialog.findViewById(R.id.tvTongchengRechargeTitle)).getText().toString());

        // Without the agreement no order is made.
        dialog.findViewById(R.id.ivRechargeNow).performClick();
        String protocolTip = activity.getString(R.string.common_recharge_protocol_tip);
        waitFor(() -> toastShows(protocolTip));
        assertTrue(toastShows(protocolTip));
        assertTrue(backend.store.orders.isEmpty());

        dialog.findViewById(R.id.cbRechargeProtocol).performClick();
        dialog.findViewById(R.id.ivRechargeNow).performClick();
        waitFor(() -> !backend.store.orders.isEmpty() && "PAY_POP".equals(UserSession.getPayTag()));

        Store.Order order = backend.store.orders.values().iterator().next();
        assertEquals("coin", order.kind);
        assertEquals("2", order.productId);
        // No payment app here: the panel stays open.
        assertTrue(dialog.isShowing());
    }
}
