/*
 * Drives ChatProviderActivity the way a tapped chat notification reaches it. SplashActivity is
 * built with chatType and chatId extras, the activity it starts is checked to be
 * ChatProviderActivity, and the provider is then built from that same intent. Each test seeds a
 * signed-in user and a peer in the inherited backend, then checks where the provider goes. For the
 * peer's id it opens SelfImChatActivity, for one's own id it shows a message, and it finishes when
 * the route request fails after the signed-in id changed.
 */
package com.torletor.module_chat.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralbelia.pei.SplashActivity;
import com.torletor.lib_common.commonui.utils.CdxConfigUtils;
import com.torletor.module_login.LoginTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;

import stubs.backend.Store;
import unnamed.ApiBaseUrlManager;
import unnamed.RetrofitProvider;
import unnamed.UserSession;

/** The chat provider as a chat notification reaches it (SplashActivity), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatProviderActivityTest extends LoginTestSupport {

    /**
     * Holds the provider built last, so close() can tear it down after each test.
     */
    private ActivityController<ChatProviderActivity> controller;

    @After
    public void close() {
        // Null when a test fails before any provider is built.
        if (controller != null) controller.pause().stop().destroy();
    }

    private ChatProviderActivity openFromNotification(long chatId) throws Exception {
        // chatId travels as a string, so an id of 42 is sent as "42".
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("chatType", 1).putExtra("chatId", String.valueOf(chatId));
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        // getNextStartedActivity consumes the intent, so a later nextStarted() call sees only what
        // the provider itself starts.
        Intent provider = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatProviderActivity.class.getName(), provider.getComponent().getClassName());
        controller = Robolectric.buildActivity(ChatProviderActivity.class, provider).setup();
        return controller.get();
    }

    private Store.User me;
    private Store.User peer;

    /** Me signed in, and a peer. */
    private void signIn(String myPhone, String peerPhone) {
        // seedUser returns a token, and user(token) resolves it to the stored user. Only my token
        // and id go into UserSession, so the peer exists at the backend but is not signed in.
        String token = backend.seedUser(myPhone, "me", 1, 100);
        me = backend.user(token);
        peer = backend.user(backend.seedUser(peerPhone, "peer", 2, 0));
        UserSession.setUserToken(token);
        UserSession.setUserId(String.valueOf(me.id));
    }

    @Test
    public void aPeerOnTheSelfImOpensItsChatAndOneselfIsRefused() throws Exception {
        signIn("13800000021", "13800000022");

        openFromNotification(peer.id);
        Intent chat = nextStarted();
        assertEquals(SelfImChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat receives the peer's id as its chatId, the same string form the notification
        // carried.
        assertEquals(String.valueOf(peer.id), chat.getStringExtra("chatId"));
        // The provider is destroyed here because openFromNotification overwrites controller, and
        // close() reaches only the provider opened last.
        controller.pause().stop().destroy();

        ChatProviderActivity self = openFromNotification(me.id);
        // Idling lets the refusal render. The null next activity shows nothing was opened, and the
        // screen stays open with its confirm button visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("\u4f1a\u8bdd\u53c2\u6570\u65e0\u6548",
                ((TextView) self.findViewById(com.torletor.module_chat.R.id.message_text)).getText().toString());
        assertEquals(View.VISIBLE, self.findViewById(com.torletor.module_chat.R.id.confirm_button).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(self.isFinishing());
    }

    @Test
    public void aRouteThatFailsAfterTheAccountChangedClosesTheScreen() throws Exception {
        signIn("13800000023", "13800000024");
        // A server that takes the route request and never answers: the request fails on its time limit.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // The shared Retrofit instance now points at the silent socket. The finally block
            // points it back at the configured URL so later tests are not left on this port.
            ApiBaseUrlManager.INSTANCE.setBaseUrl(RetrofitProvider.retrofitFor("http://127.0.0.1:" + silent.getLocalPort() + "/"));
            ChatProviderActivity provider = openFromNotification(peer.id);
            UserSession.setUserId(String.valueOf(peer.id)); // another account signs in meanwhile
            // Polls up to 500 times at 20 ms, about 10 s of wall time. Each pass idles the main
            // looper so the failure callback can run, and the loop stops early once the provider
            // is finishing.
            for (int i = 0; i < 500 && !provider.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(provider.isFinishing());
        } finally {
            ApiBaseUrlManager.INSTANCE.setBaseUrl(RetrofitProvider.retrofitFor(CdxConfigUtils.INSTANCE.getConfigUrl()));
        }
    }
}
