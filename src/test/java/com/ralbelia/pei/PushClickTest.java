package com.ralbelia.pei;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.ralbelia.pei.pushim.OnlineTextMessageNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import unnamed.KeyValueStore2;

/** A tapped chat notice starts the launcher as Android does; once home is up, the push is routed to that chat. */
@RunWith(StartHarness.Runner.class)
public class PushClickTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void tappedChatNoticeOpensThatChatOverHome() throws Exception {
        String ann = String.valueOf(StartHarness.Shared.backend.store.tokens.get(StartHarness.Shared.backend.seedUser("13800000071", "Ann", 2, 0)));
        String ben = StartHarness.Shared.backend.seedUser("13800000072", "Ben", 1, 10);
        // A logged-in user as the login leaves one: token and user id stored.
        KeyValueStore2.putString("userLocal_Token", ben);
        KeyValueStore2.putString("userLocal_UserId", String.valueOf(StartHarness.Shared.backend.store.tokens.get(ben)));
        Intent tap = OnlineTextMessageNotifier.buildLaunchIntent(RuntimeEnvironment.getApplication(), ann, "Ann", "hi", "", 1L);
        harness.launch(tap);
        harness.runLooper(10, harness.privacyButton);
        StringBuilder names = new StringBuilder();
        for (Activity a : harness.started) names.append(a.getClass().getSimpleName()).append(' ');
        Activity chat = harness.top();
        assertEquals(names.toString(), ann, chat.getIntent().getStringExtra("chatId"));
        assertEquals("Ann", chat.getIntent().getStringExtra("chatName"));
    }
}
