package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** The VIP centre: paying for the chosen plan makes an order on the server, which stays unpaid (WeChat, handed its pay request, is not installed here), so the user stays without VIP; leaving, he is asked once to stay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipCenterActivityTest extends LoginTestSupport {

    @Test
    public void payingMakesAnUnpaidOrder() throws Exception {
        String token = backend.seedUser("13800000061", "vip", 1, 0);
        UserSession.setUserToken(token);

        ActivityController<VipCenterActivity> controller = Robolectric.buildActivity(VipCenterActivity.class).setup().visible();
        VipCenterActivity activity = controller.get();
        waitFor(() -> activity.getVipAdapter().getSelectedItem() != null);
        assertEquals("the month plan is chosen first", "1", activity.getVipAdapter().getSelectedItem().getId());

        click(activity.getBinding().titleText);
        // WeChat, the first pay type, is handed the order's pay request and is not installed here
        waitFor(() -> toastShows("未安装微信"));
        assertTrue(toastShows("未安装微信"));
        Store.Order order = MineScreens.order(backend, token, "vip");
        assertNotNull("an order was made for the plan", order);
        assertEquals("1", order.productId);
        assertFalse(order.paid);
        assertEquals(1, backend.store.orders.size());

        // leaving, a user who never had VIP is asked once to stay; the leave button closes the page
        activity.getBinding().backImage.performClick();
        android.view.View leave = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.torletor.module_minecenter.R.id.tv_leave);
        assertEquals("狠心离开", ((android.widget.TextView) leave).getText().toString());
        leave.performClick();
        assertTrue(activity.isFinishing());
    }
}
