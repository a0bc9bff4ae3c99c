package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.widget.Toast;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.view.setting.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserSession;

/** About us: checking for an update asks the server, which knows no newer version than the one running. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AboutUsActivityTest extends LoginTestSupport {

    @Test
    public void checkUpdateFindsTheRunningVersionIsLatest() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000086", "about", 1, 0));
        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class).setup().visible().get();

        click(page.getBinding().itemCheckUpdate);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertNotNull("the user is told", MineScreens.findText(toast.getView(), "当前已是最新版本"));
        assertEquals("检查更新", page.getBinding().copyrightText.getText().toString());
    }
}
