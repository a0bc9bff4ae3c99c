/*
 * A single Robolectric test for the gift TV setting. It seeds a user, sets the session's gift TV
 * start to 0 and opens the page through the router. It then taps the anonymous option and checks
 * three results: the backend profile, the session value and which option is selected.
 */
package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralbelia.pei.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.Store;
import unnamed.UserSession;


/** The gift TV setting, opened through the router (the home TV banner's hint, the web pages' arouter link). */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftTvSetActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void aChoiceIsSentAndKept() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13800000771", "电视", 1, 0);
        Store.User me = StartHarness.Shared.backend.user(token);
        // With the session at 0, the page opens with the open option selected, as the first
        // assertion checks.
        UserSession.setUserGiftTvStart(0);
        GiftTvSetActivity set = (GiftTvSetActivity) harness.open(token, "/main/GiftTvSetActivity", 3);
        HomeSearchActivityTest.shot(set.getWindow().getDecorView(), "gift-tv-set");
        assertTrue(set.getBinding().openTvText.isSelected());

        set.getBinding().anonymTvText.performClick();
        harness.runLooper(2, null);
        // The tap reaches the backend as the profile field tvSet set to "1", and the session is
        // updated to 1 to match.
        assertEquals("1", me.profile.get("tvSet"));
        assertEquals(1, UserSession.getUserGiftTvStart());
        assertTrue(set.getBinding().anonymTvText.isSelected());
        assertFalse(set.getBinding().openTvText.isSelected());
    }
}
