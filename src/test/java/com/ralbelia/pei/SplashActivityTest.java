/*
 * Checks under Robolectric that the chat splash, started with the extras this test names a group
 * chat, finishes without starting any other activity.
 */
package com.ralbelia.pei;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The chat splash: a group chat, which the chat service doesn't offer, opens nothing and finishes (a one-to-one chat: ChatProviderActivityTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashActivityTest {

    @Test
    public void aGroupChatOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Intent group = new Intent(app, SplashActivity.class).putExtra("chatType", 2).putExtra("chatId", "g1");
        SplashActivity refused = Robolectric.buildActivity(SplashActivity.class, group).setup().get();
        // Runs the work posted to the main looper, so that a finish or a start queued during setup
        // has happened before the asserts.
        ShadowLooper.idleMainLooper();
        assertTrue(refused.isFinishing());
        // Null means this activity recorded no start of another activity.
        assertNull(shadowOf(refused).getNextStartedActivity());
    }
}
