package com.torletor.module_main.view.homefragment.homestub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_login.LoginTestSupport;
import com.torvavio.lib_middle.adapter.WaitCallAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** The pending video-call tab (nothing in the program holds it): a call I had is listed, and tapping it opens the chat with that user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaitCallFragmentTest extends LoginTestSupport {

    @Test
    public void listsMyCallAndOpensTheChat() throws Exception {
        String token = backend.seedUser("13800000821", "me", 1, 0);
        Store.User me = backend.user(token);
        Store.User caller = backend.user(backend.seedUser("13800000822", "来电者", 0, 0));
        Store.Event call = backend.store.addEvent("call", caller.id, me.id, "2", 0);
        call.endTime = call.time + 60_000;
        UserSession.setUserToken(token);
        UserSession.setUserId(String.valueOf(me.id));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WaitCallFragment tab = new WaitCallFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        WaitCallAdapter adapter = tab.getWaitCallAdapter();
        waitFor(() -> !adapter.getData().isEmpty());
        assertEquals("来电者", adapter.getData().get(0).getUserName());

        RecyclerView list = tab.getBinding().recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chat = shadowOf(host).getNextStartedActivity();
        if (chat == null) chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(String.valueOf(caller.id), chat.getStringExtra("chatId"));
    }
}
