package com.ralbelia.pei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** The start as the launcher runs it, behind the guard (StartHarness.Runner: GApplication, backend stand-in). */
@RunWith(StartHarness.Runner.class)
public class StartTest {
    final StartHarness harness = new StartHarness();

    List<String> start(String token, String dialogButton) throws Exception {
        harness.privacyButton = dialogButton;
        harness.startApp(token, 8);
        List<String> names = new ArrayList<>();
        for (Activity a : harness.started) names.add(a.getClass().getSimpleName() + (a.isFinishing() ? "(finished)" : ""));
        return names;
    }

    @Test
    public void freshInstallAgreedLandsOnLoginChannel() throws Exception {
        List<String> names = start(null, "agreeBut");
        assertEquals("LaunchActivity(finished)", names.get(0));
        assertEquals("LoginChannelActivity", harness.top().getClass().getSimpleName());
    }

    @Test
    public void storedTokenLandsOnHome() throws Exception {
        List<String> names = start(StartHarness.Shared.backend.seedUser("13800000002", "home", 1, 10), "agreeBut");
        assertEquals("HomeActivity", harness.top().getClass().getSimpleName());
        assertTrue(names.toString(), !names.contains("LoginChannelActivity"));
    }

    @Test
    public void privacyDeclinedTwiceEndsTheStart() throws Exception {
        List<String> names = start(null, "cancelBut");
        assertEquals("[LaunchActivity(finished)]", names.toString());
    }
}
