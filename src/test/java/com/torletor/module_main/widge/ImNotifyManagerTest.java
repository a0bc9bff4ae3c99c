/*
 * Starts the self-IM host, launches Home as the recipient, and loops until SelfImConnectionManager
 * reports her user id and a verified device. It then posts a text from a seeded man to the
 * backend's self-IM messages endpoint. It polls every window root for the chat notice and checks
 * the sender's name and text. Finally it taps the card and expects SelfImChatActivity on top, with
 * his id as the chat id.
 */
package com.torletor.module_main.widge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralbelia.pei.SelfImHost;
import com.ralbelia.pei.StartHarness;
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.RtcCallTestSupport;
import com.torletor.lib_common.selfim.SelfImConnectionManager;
import com.torletor.module_chat.view.act.SelfImChatActivity;
import com.torletor.module_main.R;
import com.torletor.module_main.view.homefragment.HomeSpeedMatchTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;

import stubs.backend.BackendStub;

/**
 * The in-app chat notice from the start: she is on Home, her self-IM device verified over Prosody; a man sends her a
 * text through the backend, its hint reaches her app and ChatNotifyPop shows his name and text; a tap opens his chat.
 */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImNotifyManagerTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void aPeersTextShowsOnHomeAndItsTapOpensHisChat() throws Exception {
        SelfImHost.start();
        BackendStub backend = StartHarness.Shared.backend;
        String man = backend.seedUser("13800000431", "阿明", 1, 100);
        String token = backend.seedUser("13800000432", "notice", 0, 0);
        Activity home = harness.startApp(token, 6);
        long her = backend.user(token).id;
        // Waits at most fifteen single looper runs for both the matching user id and a verified
        // device. If either never arrives, the two assertions below report it.
        for (int i = 0; i < 15 && !(SelfImConnectionManager.userId == her && SelfImConnectionManager.INSTANCE.getVerifiedDeviceId() != null); i++) {
            harness.runLooper(1, null);
        }
        assertEquals("her self-IM device is verified", her, SelfImConnectionManager.userId);
        assertNotNull("her self-IM device is verified", SelfImConnectionManager.INSTANCE.getVerifiedDeviceId());

        // Posts with the man's token and her numeric id as toUid; the client message id and route
        // version are fixed values in the body.
        RtcCallTestSupport.post(backend, man, "api/selfIm/messages", "{\"toUid\":" + her
                + ",\"clientMessageId\":\"n1\",\"messageType\":\"TEXT\",\"routeVersion\":1,\"body\":{\"text\":\"晚上好\"}}");
        View card = null;
        for (int i = 0; i < 10 && card == null; i++) {
            harness.runLooper(1, null);
            // Searches every root view the shadow window manager holds, not only the activity's
            // content. A root counts once it contains tvChatName, and card becomes its
            // llChatNotifyItem.
            for (View root : ((ShadowWindowManagerImpl) Shadow.extract(home.getWindowManager())).getViews()) {
                if (HomeSpeedMatchTest.find(root, R.id.tvChatName) != null) card = HomeSpeedMatchTest.find(root, R.id.llChatNotifyItem);
            }
        }
        assertNotNull("the notice shows", card);
        StartHarness.screenshot(card.getRootView(), new File("target/harness-chat-notice.png"));
        assertEquals("阿明", ((TextView) card.findViewById(R.id.tvChatName)).getText().toString());
        assertEquals("晚上好", ((TextView) card.findViewById(R.id.tvChatDesc)).getText().toString());

        card.performClick();
        harness.runLooper(2, null);
        assertEquals(SelfImChatActivity.class, harness.top().getClass());
        // chatId is compared as the man's numeric id in string form.
        assertEquals(String.valueOf(backend.user(man).id), harness.top().getIntent().getStringExtra("chatId"));
    }
}
