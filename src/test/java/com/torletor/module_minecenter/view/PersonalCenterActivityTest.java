package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.UserSession;

/** The personal centre of another user: the profile read from the server and shown in the header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalCenterActivityTest extends LoginTestSupport {

    @Test
    public void showsTheProfileOfTheUserOpened() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000034", "me", 1, 0));
        long peerId = backend.user(backend.seedUser("13800000035", "主页用户", 0, 0)).id;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)
                .putExtra("userId", String.valueOf(peerId));
        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> MineScreens.findText(root, "主页用户") != null);
        assertNotNull("the profile's name is shown", MineScreens.findText(root, "主页用户"));
    }
}
