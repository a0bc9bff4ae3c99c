package com.ralbelia.pei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeyValueStore2;

/** The start as the launcher runs it, behind the guard (StartHarness.Runner: GApplication, backend stand-in). */
@RunWith(StartHarness.Runner.class)
public class StartTest {
    final StartHarness harness = new StartHarness();

    List<String> start(String dialogButton) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        harness.launch(launch);
        harness.runLooper(8, dialogButton);
        List<String> names = new ArrayList<>();
        for (Activity a : harness.started) names.add(a.getClass().getSimpleName() + (a.isFinishing() ? "(finished)" : ""));
        return names;
    }

    @Test
    public void freshInstallAgreedLandsOnLoginChannel() throws Exception {
        List<String> names = start("agreeBut");
        assertEquals("LaunchActivity(finished)", names.get(0));
        assertEquals("LoginChannelActivity", harness.top().getClass().getSimpleName());
    }

    @Test
    public void storedTokenLandsOnHome() throws Exception {
        KeyValueStore2.putString("userLocal_Token", StartHarness.Shared.backend.seedUser("13800000002", "home", 1, 10));
        List<String> names = start("agreeBut");
        assertEquals("HomeActivity", harness.top().getClass().getSimpleName());
        assertTrue(names.toString(), !names.contains("LoginChannelActivity"));
    }

    @Test
    public void privacyDeclinedTwiceEndsTheStart() throws Exception {
        List<String> names = start("cancelBut");
        assertEquals("[LaunchActivity(finished)]", names.toString());
    }
}
