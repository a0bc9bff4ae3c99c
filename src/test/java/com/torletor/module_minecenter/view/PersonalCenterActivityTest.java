package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.torletor.module_chat.view.act.SelfImChatActivity;
import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_main.view.act.DynamicDetailsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.UserSession;

/** The personal centre of another user: the profile read from the server and shown in the header, follow and chat tappable; on my own page no follow or block. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalCenterActivityTest extends LoginTestSupport {

    @Test
    public void showsTheProfileOfTheUserOpened() throws Exception {
        String token = backend.seedUser("13800000034", "me", 1, 0);
        UserSession.setUserToken(token);
        long me = backend.user(token).id;
        unnamed.KeyValueStore2.putString("userLocal_UserId", String.valueOf(me));
        long peerId = backend.user(backend.seedUser("13800000035", "主页用户", 0, 0)).id;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)
                .putExtra("userId", String.valueOf(peerId));
        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> MineScreens.findText(root, "主页用户") != null);
        assertNotNull("the profile's name is shown", MineScreens.findText(root, "主页用户"));
        View follow = activity.getBinding().textViewD, chat = activity.getBinding().textViewE;
        assertTrue("follow and chat show", DynamicDetailsActivityTest.onScreen(follow) && DynamicDetailsActivityTest.onScreen(chat));
        click(follow);
        waitFor(() -> backend.store.follows(me, peerId));
        assertTrue("the follow reached the server", backend.store.follows(me, peerId));
        click(chat);
        assertEquals("chat opens", SelfImChatActivity.class.getName(), nextStarted().getComponent().getClassName());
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
