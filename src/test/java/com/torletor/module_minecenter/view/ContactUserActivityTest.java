package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.MineCenterResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;
import unnamed.UserSession;

/** The followed list of the personal centre: read from the server, and an unfollow sent back to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactUserActivityTest extends LoginTestSupport {

    @Test
    public void listsTheFollowedUserAndUnfollows() throws Exception {
        String token = backend.seedUser("13800000061", "me", 1, 0);
        Store.User me = backend.user(token);
        Store.User peer = backend.user(backend.seedUser("13800000062", "被关注的人", 0, 0));
        backend.store.following(me.id).add(peer.id);
        UserSession.setUserToken(token);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactUserActivity.class).putExtra("contactType", 1);
        ContactUserActivity activity = Robolectric.buildActivity(ContactUserActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> MineScreens.findText(root, "被关注的人") != null);
        assertNotNull("the followed user is listed", MineScreens.findText(root, "被关注的人"));

        click(root.findViewById(MineCenterResources.id.tv_unfollow));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(MineCenterResources.id.tv_confirm));
        waitFor(() -> !backend.store.follows(me.id, peer.id) && MineScreens.findText(root, "被关注的人") == null);
        assertFalse("the server no longer has the follow", backend.store.follows(me.id, peer.id));
        assertNull("the list is reloaded without the user", MineScreens.findText(root, "被关注的人"));
    }
}
