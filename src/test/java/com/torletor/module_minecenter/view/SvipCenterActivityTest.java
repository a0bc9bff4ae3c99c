package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.Dialog;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActSvipCenterLayBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;
import unnamed.UserSession;

/** The SVIP centre: the server's plans, and paying for the chosen one makes an order that stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SvipCenterActivityTest extends LoginTestSupport {

    @Test
    public void payingMakesAnUnpaidSvipOrder() throws Exception {
        String token = backend.seedUser("13800000083", "svip", 1, 0);
        UserSession.setUserToken(token);

        SvipCenterActivity page = Robolectric.buildActivity(SvipCenterActivity.class).setup().visible().get();
        UserActSvipCenterLayBinding b = (UserActSvipCenterLayBinding) page.getBinding();
        waitFor(() -> page.getAdapter().getSelected() != null);
        assertEquals("尚未开通SVIP", b.TV_dredge_content.getText().toString());
        String planId = page.getAdapter().getSelected().getId();

        click(b.TV_buy);
        Dialog payDialog = ShadowDialog.getLatestDialog();
        click(payDialog.findViewById(MineCenterResources.Id.ll_wx_pay));
        waitFor(() -> MineScreens.order(backend, token, "svip") != null);
        Store.Order order = MineScreens.order(backend, token, "svip");
        assertNotNull("an order was made for the plan", order);
        assertEquals(planId, order.productId);
        assertFalse(order.paid);
    }
}
