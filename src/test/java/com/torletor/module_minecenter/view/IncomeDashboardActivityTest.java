package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.databinding.UserActIncomeDashboardLayBinding;
import com.torletor.module_minecenter.view.wallet.IncomeDashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** The income dashboard shows the diamond balance, the diamonds got today and their metric cards. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IncomeDashboardActivityTest extends LoginTestSupport {

    @Test
    public void showsBalanceAndTodaysGifts() throws Exception {
        String token = backend.seedUser("13866600021", "收益", 0, 0);
        Store.User me = backend.user(token);
        Store.User fan = backend.user(backend.seedUser("13866600022", "送礼", 1, 0));
        Store.Gift gift = backend.store.gifts.values().iterator().next();
        synchronized (backend.store) {
            me.diamond = 1234;
            backend.store.addEvent("gift", fan.id, me.id, gift.name, 2);
        }
        UserSession.setUserToken(token);
        IncomeDashboardActivity page = Robolectric.buildActivity(IncomeDashboardActivity.class).setup().visible().get();
        UserActIncomeDashboardLayBinding b = (UserActIncomeDashboardLayBinding) page.getBinding();
        waitFor(() -> "1234".contentEquals(b.fourthText.getText()));
        assertEquals("1234", b.fourthText.getText().toString());
        assertEquals(String.valueOf(gift.price * 2), b.eighthText.getText().toString());
        // the chat tab's metric cards, laid out as the screen draws them
        b.secondList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        b.secondList.layout(0, 0, 1080, b.secondList.getMeasuredHeight());
        assertNotNull(MineScreens.findText(b.secondList, "礼物收益"));
    }
}
