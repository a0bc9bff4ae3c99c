package com.torletor.module_main.view.homefragment.homestub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.custom.FriendAdapter;
import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** The friend list tab (nothing in the program holds it): my friends are listed, and a row's reminder turns on at the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageChildFragmentTest extends LoginTestSupport {

    @Test
    public void listsMyFriendAndTurnsItsReminderOn() throws Exception {
        String token = backend.seedUser("13800000811", "me", 1, 0);
        Store.User me = backend.user(token);
        Store.User friend = backend.user(backend.seedUser("13800000812", "好友乙", 0, 0));
        backend.store.following(me.id).add(friend.id);
        backend.store.following(friend.id).add(me.id);
        UserSession.setUserToken(token);
        UserSession.setUserId(String.valueOf(me.id));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageChildFragment tab = new MessageChildFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.getBinding().recyclerView;
        FriendAdapter adapter = (FriendAdapter) list.getAdapter();
        waitFor(() -> !adapter.getData().isEmpty());
        assertEquals("好友乙", adapter.getData().get(0).getNickName());

        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        TextView remind = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_remind);
        assertEquals("提醒", remind.getText().toString());
        click(remind);
        waitFor(() -> adapter.getData().get(0).isLocalRemind());
        assertTrue("the server keeps the reminder", backend.store.friendReminders.get(me.id).contains(friend.id));
        assertTrue(adapter.getData().get(0).isLocalRemind());
    }
}
