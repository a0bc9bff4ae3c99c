/*
 * Opens the wallet for a seeded user and waits until the tier list has loaded and the balance
 * field reads 100. It then selects the first tier and taps recharge. With WeChat not installed,
 * the payment stops at a toast, and the test scans the backend's orders for exactly one unpaid
 * coin order of this user carrying the chosen tier's id.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.lib_http.bean.WalletCardResBean;
import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.databinding.UserActWalletLayBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** The wallet shows the backend's coin tiers; a recharge makes an order for the chosen tier. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletActivityTest extends LoginTestSupport {

    @Test
    public void rechargeStaysUnpaid() throws Exception {
        String token = backend.seedUser("13800000042", "wallet", 0, 100);
        Store.User me = backend.user(token);
        UserSession.setUserToken(token);
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().visible().get();
        UserActWalletLayBinding b = (UserActWalletLayBinding) activity.getBinding();
        // Both conditions are waited for together because the tiers and the balance fill
        // separately. The 100 matches the last value given to seedUser above.
        waitFor(() -> !activity.adapter.getData().isEmpty() && "100".contentEquals(b.textValue1.getText()));
        // Every coin plan in the store is expected to become one row.
        assertEquals(backend.store.coinPlans.size(), activity.adapter.getData().size());

        WalletCardResBean.RechargeInfoBean tier = activity.adapter.getData().get(0);
        activity.adapter.selectBean(tier);
        // Selecting a tier relabels the recharge button with that tier's price.
        assertEquals("立即充值 ¥" + tier.getPrice(), b.textValue10.getText().toString());
        click(b.layoutRecharge);
        // WeChat, the chosen channel, is handed the order's pay request and is not installed here
        waitFor(() -> toastShows("未安装微信"));
        assertTrue(toastShows("未安装微信"));
        Store.Order order = null;
        int orders = 0;
        // Orders are filtered by uid and kind, so another user's order or an order of another kind
        // does not count towards the single one expected.
        for (Store.Order o : backend.store.orders.values()) {
            if (o.uid == me.id && "coin".equals(o.kind)) { order = o; orders++; }
        }
        assertEquals(1, orders);
        assertEquals(tier.getId(), order.productId);
        assertFalse(order.paid);
    }
}
