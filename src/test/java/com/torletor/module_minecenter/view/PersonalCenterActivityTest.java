package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertFalse;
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

/** The personal centre of another user: the profile read from the server and shown in the header; on my own page no follow or block. */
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

    @Test
    public void ownPageOffersNoFollowOrBlock() throws Exception {
        String token = backend.seedUser("13866600051", "自己", 1, 0);
        UserSession.setUserToken(token);
        String me = String.valueOf(backend.user(token).id);
        unnamed.KeyValueStore2.putString("userLocal_UserId", me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class).putExtra("userId", me);
        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().visible().get();
        assertFalse("no follow", activity.getBinding().textViewD.isShown());
        assertFalse("no block", activity.getBinding().secondToolbarIcon.isShown());
    }
}
