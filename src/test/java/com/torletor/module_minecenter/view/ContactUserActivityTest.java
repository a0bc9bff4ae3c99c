/*
 * Tests the contact list page in two modes against the stubbed backend. The extra contactType 1
 * selects the followed list, and an intent without it gives the friends list. Each test seeds
 * follows directly in the store and waits for a name to appear in the window's view tree. It then
 * clicks a row control and polls both the store and the views until the change shows in each.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Store;
import unnamed.UserSession;

/**
 * The followed list of the personal centre: read from the server, and an unfollow sent back to it;
 * the friends list (the default: mutual follows) and a friend's online reminder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactUserActivityTest extends LoginTestSupport {

    @Test
    public void listsTheFollowedUserAndUnfollows() throws Exception {
        String token = backend.seedUser("13800000061", "me", 1, 0);
        Store.User me = backend.user(token);
        Store.User peer = backend.user(backend.seedUser("13800000062", "被关注的人", 0, 0));
        // A one-way follow from me to peer, so peer belongs in the followed list only.
        backend.store.following(me.id).add(peer.id);
        UserSession.setUserToken(token);

        // contactType 1 selects the followed list; without this extra the page opens on friends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactUserActivity.class).putExtra("contactType", 1);
        ContactUserActivity activity = Robolectric.buildActivity(ContactUserActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> MineScreens.findText(root, "被关注的人") != null);
        assertNotNull("the followed user is listed", MineScreens.findText(root, "被关注的人"));

        // findViewById on the root returns the first unfollow button, which belongs to the only
        // listed row.
        click(root.findViewById(MineCenterResources.id.tv_unfollow));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(MineCenterResources.id.tv_confirm));
        // Both the store losing the follow and the list reloading are polled for, since the
        // request and the reload finish separately.
        waitFor(() -> !backend.store.follows(me.id, peer.id) && MineScreens.findText(root, "被关注的人") == null);
        assertFalse("the server no longer has the follow", backend.store.follows(me.id, peer.id));
        assertNull("the list is reloaded without the user", MineScreens.findText(root, "被关注的人"));
    }

    @Test
    public void listsTheFriendAndTurnsItsReminderOn() throws Exception {
        String token = backend.seedUser("13800000063", "me", 1, 0);
        Store.User me = backend.user(token);
        Store.User friend = backend.user(backend.seedUser("13800000064", "好友甲", 0, 0));
        // Follows in both directions make the two users mutual follows, which is what the friends
        // list shows.
        backend.store.following(me.id).add(friend.id);
        backend.store.following(friend.id).add(me.id);
        UserSession.setUserToken(token);
        UserSession.setUserId(String.valueOf(me.id));

        ContactUserActivity activity = Robolectric.buildActivity(ContactUserActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> MineScreens.findText(root, "好友甲") != null);
        assertNotNull("the friend is listed", MineScreens.findText(root, "好友甲"));

        // The reminder control is found by its label; after a successful request the row shows the
        // cancel label, which the poll waits for.
        click(MineScreens.findText(root, "提醒"));
        waitFor(() -> MineScreens.findText(root, "取消") != null);
        // friendReminders maps a user's id to the ids it gets online reminders for.
        assertTrue("the server keeps the reminder", backend.store.friendReminders.get(me.id).contains(friend.id));
        assertNotNull("the row shows it on", MineScreens.findText(root, "取消"));
        // The toast confirms the online reminder was turned on.
        assertNotNull(MineScreens.findText(ShadowToast.getLatestToast().getView(), "成功开启上线提醒"));
    }
}
