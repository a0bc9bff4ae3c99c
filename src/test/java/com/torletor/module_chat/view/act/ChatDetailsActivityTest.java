package com.torletor.module_chat.view.act;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralbelia.pei.StartHarness;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.torletor.module_chat.view.frag.ChatC2CFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashMap;
import java.util.Map;

import stubs.backend.Store;
import unnamed.RouteNavigator;

/** The chat of a peer on Tencent IM, opened by its route as the self-IM chat hands such a peer over: its C2C page with the input box. */
@RunWith(StartHarness.Runner.class)
public class ChatDetailsActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void opensWithTheChatPage() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13800000761", "tim", 1, 100);
        Store.User peer = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("13800000762", "小雨", 0, 0));
        harness.startApp(token, 6);
        Map<String, Object> extras = new HashMap<>();
        extras.put("chatType", 1);
        extras.put("chatId", String.valueOf(peer.id));
        extras.put("chatName", "小雨");
        RouteNavigator.navigate("/chat/TencentChatDetailsActivity", extras);
        harness.runLooper(3, null);
        Activity chat = harness.top();
        assertTrue(String.valueOf(chat), chat instanceof ChatDetailsActivity);
        assertFalse(chat.isFinishing());
        assertTrue(((ChatDetailsActivity) chat).getSupportFragmentManager().getFragments().get(0) instanceof ChatC2CFragment);
        assertTrue(chat.findViewById(R.id.chat_input_layout).isShown());
    }
}
