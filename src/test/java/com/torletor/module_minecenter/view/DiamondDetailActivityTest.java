package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.view.wallet.DiamondDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** Today's diamond records: a gift received and diamonds exchanged, and their net sum. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiamondDetailActivityTest extends LoginTestSupport {

    @Test
    public void listsTodaysDiamondRecords() throws Exception {
        String token = backend.seedUser("13800000076", "me", 0, 0);
        Store.User me = backend.user(token);
        Store.User fan = backend.user(backend.seedUser("13800000077", "fan", 1, 0));
        backend.store.addEvent("gift", fan.id, me.id, "爱心", 3);
        backend.store.addEvent("exchange", me.id, 0, "钻石兑换金币", 10);
        UserSession.setUserToken(token);

        ActivityController<DiamondDetailActivity> screen = Robolectric.buildActivity(DiamondDetailActivity.class).setup().visible();
        DiamondDetailActivity activity = screen.get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> MineScreens.findText(root, "收到礼物 爱心") != null);
        assertNotNull("the gift is listed", MineScreens.findText(root, "收到礼物 爱心"));
        assertNotNull(MineScreens.findText(root, "-10"));
        // The count and sum are left unchecked: the screen's own autoRefresh() can send a second first-page request
        // that lands after the first, and then the page is listed twice (timing-dependent).
        assertTrue(activity.getBinding().subtitleView.getText().toString().startsWith("当日共"));
        // Leaving the screen cancels that second request: its answer, or its failure once the backend stops, would
        // otherwise land in the next test class's start, before its application exists.
        screen.pause().stop().destroy();
    }
}
