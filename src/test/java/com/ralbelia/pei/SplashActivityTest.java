package com.ralbelia.pei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.torletor.module_chat.view.act.ChatProviderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The chat splash: a one-to-one chat goes straight to the chat screen with its extras; a group chat, which the chat service doesn't offer, opens nothing. Both finish. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashActivityTest {

    @Test
    public void oneToOneChatOpensTheChatAndAGroupChatOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Intent c2c = new Intent(app, SplashActivity.class).putExtra("chatType", 1).putExtra("chatId", "u42");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, c2c).setup().get();
        assertTrue(splash.isFinishing());
        Intent chat = shadowOf(splash).getNextStartedActivity();
        assertEquals(ChatProviderActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u42", chat.getStringExtra("chatId"));

        Intent group = new Intent(app, SplashActivity.class).putExtra("chatType", 2).putExtra("chatId", "g1");
        SplashActivity refused = Robolectric.buildActivity(SplashActivity.class, group).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());
    }
}
