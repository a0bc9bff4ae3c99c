package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.view.setting.BlackListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.UserSession;

/** The settings list: its rows, and the black-list row opening the black list through the router. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingActivityTest extends LoginTestSupport {

    @Test
    public void blackListRowOpensTheBlackList() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000031", "settings", 1, 0));
        UserSession.setUserSex(1); // a man, as the login stores him
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        waitFor(() -> MineScreens.findText(activity.getWindow().getDecorView(), "黑名单") != null);
        TextView row = MineScreens.findText(activity.getWindow().getDecorView(), "黑名单");
        assertNotNull("the black-list row is shown", row);
        assertNull("pricing is for women only", MineScreens.findText(activity.getWindow().getDecorView(), "收费设置"));

        click(MineScreens.clickableOf(row));
        Intent next = MineScreens.started(activity);
        assertNotNull("a screen was started", next);
        assertEquals(BlackListActivity.class.getName(), next.getComponent().getClassName());
    }
}
