/*
 * Drives the coin recharge dialog on a Robolectric activity against the test backend with a seeded
 * user. The amount list loads with the recommended amount checked, and buying without the
 * agreement only shows a tip. With an app answering alipays links, buying creates a coin order,
 * sets the pay tag PAY_POP and closes the panel. A paid result posted to PaymentUtils' handler
 * marks the success popup pending. RechargeSuccessPopup.tryShowForActivity then shows it once, and
 * only while the activity is resumed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torletor.lib_base.cdx.base.BaseApplication;
import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.panel.recharge.RechargeSuccessDialog;
import com.torletor.lib_common.commonui.panel.recharge.RechargeSuccessPopup;
import com.torletor.lib_http.bean.WalletCardResBean;
import com.torletor.module_login.LoginTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Collections;

import stubs.backend.Store;

/** The coin recharge panel against the backend stand-in, whose orders stay unpaid until a test answers paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RechargeDialogTest extends LoginTestSupport {

    @Before
    public void setUp() throws Exception {
        // The seeded balance of 5 is the value the panel later shows.
        String token = backend.seedUser("13800000021", "Bob", 1, 5);
        // As a login stores them.
        UserSession.setUserToken(token);
        // The user id is the test backend's record id for this token.
        UserSession.setUserId(String.valueOf(backend.user(token).id));
    }

    @Test
    public void anAgreedAmountBecomesACoinOrderWhosePaymentShowsTheSuccessPopupOnce() throws Exception {
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = page.get();
        // Coin-not-enough mode gives the dialog the common_coin_not_enough_title title that is
        // checked below.
        RechargeDialog dialog = new RechargeDialog(activity, "").setCoinNotEnoughMode(true);
        dialog.show();
        androidx.recyclerview.widget.RecyclerView amounts = dialog.findViewById(R.id.gugu_recharge_recycler);
        TextView balance = dialog.findViewById(R.id.tvTongchengRechargeBalanceValue);
        // The amounts and the balance load in the background, so the test waits for three amounts
        // and a non-empty balance before reading either.
        waitFor(() -> amounts.getAdapter().getItemCount() == 3 && balance.getText().length() > 0);

        // The recommended amount is chosen first; the balance is the user's.
        com.torletor.lib_common.commonui.panel.recharge.RechargeDialogAmountAdapter adapter =
                (com.torletor.lib_common.commonui.panel.recharge.RechargeDialogAmountAdapter) amounts.getAdapter();
        WalletCardResBean.RechargeInfoBean checked = adapter.getCheckedItem();
        // The amount with id 2 is the one checked first, and it is later the ordered product.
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

        // The pay app is installed: something answers its alipays:// links.
        ComponentName payApp = new ComponentName("pay.app", "pay.app.PayActivity");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // Registers an activity with a VIEW/DEFAULT filter for the alipays scheme, so that VIEW
        // intents with such links resolve to it.
        packages.addActivityIfNotPresent(payApp);
        IntentFilter payLinks = new IntentFilter(Intent.ACTION_VIEW);
        payLinks.addCategory(Intent.CATEGORY_DEFAULT);
        payLinks.addDataScheme("alipays");
        packages.addIntentFilterForActivity(payApp, payLinks);
        // Ticks the agreement box, so the next buy click goes on to create an order.
        dialog.findViewById(R.id.cbRechargeProtocol).performClick();
        dialog.findViewById(R.id.ivRechargeNow).performClick();
        // The order and the pay tag are set asynchronously; the test waits for both.
        waitFor(() -> !backend.store.orders.isEmpty() && "PAY_POP".equals(UserSession.getPayTag()));

        assertEquals("PAY_POP", UserSession.getPayTag());
        Store.Order order = backend.store.orders.values().iterator().next();
        assertEquals("coin", order.kind);
        // The order is for product 2, the amount that was checked first.
        assertEquals("2", order.productId);
        // The pay app is launched: the panel closes.
        assertFalse(dialog.isShowing());

        // The pay app answers paid, handed on as its pay thread does (the billing stand-in itself never pays).
        Message.obtain(PaymentUtils.getResultHandler(), PaymentUtils.ALIPAY_RESULT_WHAT, new PaymentUtils.PayResultWrapper(
                Collections.singletonMap("resultStatus", "9000"), PaymentUtils.getDefaultChannel(), "")).sendToTarget();
        // The success toast shows that the handler took the result as paid.
        waitFor(() -> toastShows("支付成功"));
        page.pause();
        // A page that is not in front leaves the popup pending.
        assertFalse(RechargeSuccessPopup.tryShowForActivity(activity));
        page.resume();
        // Once resumed, the same activity claims the pending popup and shows it.
        assertTrue(RechargeSuccessPopup.tryShowForActivity(activity));
        // The dialog may show after the claim returns, so the test waits for it to become the
        // latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RechargeSuccessDialog);
        assertEquals("恭喜充值成功，金币已到账！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvSuccessTitle)).getText().toString());
        // Shown once: nothing is pending for the next page.
        assertFalse(RechargeSuccessPopup.tryShowForActivity(activity));
    }

    @Test
    public void twoResumesBeforeTheSuccessPopupShowsClaimItOnce() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Marks the popup pending straight from the pay tag, without any payment.
        RechargeSuccessPopup.markPendingByPayTag("PAY_POP");

        assertTrue(RechargeSuccessPopup.tryShowForActivity(activity));
        // The first call has taken the pending popup, so a second resume finds nothing to show.
        assertFalse(RechargeSuccessPopup.tryShowForActivity(activity));
    }
}
