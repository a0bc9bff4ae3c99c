package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;
import unnamed.UserSession;

/** The VIP centre's other skin: with its setting on, the VIP centre hands over to it; it offers the season card first and orders the plan paid for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipCenterMianmianActivityTest extends LoginTestSupport {

    @Test
    public void vipCentreHandsOverAndTheSeasonCardIsOrdered() throws Exception {
        String token = backend.seedUser("13800000321", "mianmian", 1, 0);
        UserSession.setUserToken(token);
        UserSession.setVipTemplateMode("mianmian");

        VipCenterActivity center = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        assertTrue(center.isFinishing());
        Intent next = MineScreens.started(center);
        assertEquals(VipCenterMianmianActivity.class.getName(), next.getComponent().getClassName());

        VipCenterMianmianActivity page = Robolectric.buildActivity(VipCenterMianmianActivity.class, next).setup().visible().get();
        waitFor(() -> page.getBinding().textValue9.getText().toString().startsWith("¥"));
        assertEquals("¥78", page.getBinding().textValue9.getText().toString());

        click(page.getBinding().textValue10);
        Dialog benefits = ShadowDialog.getLatestDialog();
        assertTrue("the benefit sheet opens", benefits != null && benefits.isShowing());
        click(benefits.findViewById(R.id.tv_pay_action));
        waitFor(() -> MineScreens.order(backend, token, "vip") != null);
        Store.Order order = MineScreens.order(backend, token, "vip");
        assertNotNull("an order was made", order);
        assertEquals("the season card", "2", order.productId);
        assertFalse(order.paid);
    }
}
