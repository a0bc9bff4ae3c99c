package com.torletor.module_chat.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralbelia.pei.SplashActivity;
import com.torletor.module_login.LoginTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.Store;
import unnamed.UserSession;

/** The chat provider as a chat notification reaches it (SplashActivity), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatProviderActivityTest extends LoginTestSupport {

    private ActivityController<ChatProviderActivity> controller;

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private ChatProviderActivity openFromNotification(long chatId) throws Exception {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("chatType", 1).putExtra("chatId", String.valueOf(chatId));
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        Intent provider = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatProviderActivity.class.getName(), provider.getComponent().getClassName());
        controller = Robolectric.buildActivity(ChatProviderActivity.class, provider).setup();
        return controller.get();
    }

    @Test
    public void aPeerOnTheSelfImOpensItsChatAndOneselfIsRefused() throws Exception {
        String token = backend.seedUser("13800000021", "me", 1, 100);
        Store.User me = backend.user(token);
        Store.User peer = backend.user(backend.seedUser("13800000022", "peer", 2, 0));
        UserSession.setUserToken(token);
        UserSession.setUserId(String.valueOf(me.id));

        openFromNotification(peer.id);
        Intent chat = nextStarted();
        assertEquals(SelfImChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(peer.id), chat.getStringExtra("chatId"));
        controller.pause().stop().destroy();

        ChatProviderActivity self = openFromNotification(me.id);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("\u4f1a\u8bdd\u53c2\u6570\u65e0\u6548",
                ((TextView) self.findViewById(com.torletor.module_chat.R.id.message_text)).getText().toString());
        assertEquals(View.VISIBLE, self.findViewById(com.torletor.module_chat.R.id.confirm_button).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(self.isFinishing());
    }
}
