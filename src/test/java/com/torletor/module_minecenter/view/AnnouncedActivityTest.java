package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;

import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** The platform's penalty notices: the count and each punished account with its penalty. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnnouncedActivityTest extends LoginTestSupport {

    @Test
    public void listsThePenalties() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000071", "me", 1, 0));
        Store.User banned = backend.user(backend.seedUser("13800000072", "违规者", 0, 0));
        backend.store.addEvent("ban", 0, banned.id, "发布广告", 7);

        AnnouncedActivity activity = Robolectric.buildActivity(AnnouncedActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> MineScreens.findText(root, "违规者") != null);
        assertNotNull("the punished account is listed", MineScreens.findText(root, "违规者"));
        assertNotNull(MineScreens.findText(root, "ID: " + banned.userNumber));
        assertNotNull(MineScreens.findText(root, "封号7天"));
        assertEquals("1", activity.getBinding().footerText.getText().toString());
    }
}
