/*
 * Seeds a user, opens the teenager mode screen and checks its state text, then taps the bottom
 * text to reach the password screen and types the same four digits into both fields. The password
 * screen must then close back to the same teenager screen, which shows the mode on, with the
 * password kept in UserSession and isTeenMode true.
 */
package com.torletor.module_main.view.act.teenage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbelia.pei.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import unnamed.UserSession;

/** Teenager mode, opened through the router: a guardian password set twice alike turns the mode on. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeenagerActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void settingTheGuardianPasswordTurnsTheModeOn() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13800000511", "家长", 1, 0);
        TeenagerActivity teen = (TeenagerActivity) harness.open(token, "/main/TeenagerActivity", 2);
        assertTrue("the back button shows", com.torletor.module_main.view.act.DynamicDetailsActivityTest.onScreen(teen.getBinding().backButton));
        assertEquals("青少年模式未开启", teen.getBinding().teenagerStateText.getText().toString());

        teen.getBinding().bottomText.performClick();
        harness.runLooper(2, null);
        TeenagerPwdActivity pwd = (TeenagerPwdActivity) harness.top();
        // No confirm button is clicked; equal text in both fields followed by a looper turn is all
        // the test supplies before expecting the screen to close.
        pwd.getBinding().setPasswordView.getEt().setText("1234");
        pwd.getBinding().confirmPasswordView.getEt().setText("1234");
        harness.runLooper(2, null);
        // Identity is compared, not type: the same teenager instance must be back on top, not a
        // new one.
        assertTrue(String.valueOf(harness.top()), harness.top() == teen);
        com.torletor.module_main.view.act.HomeSearchActivityTest.shot(teen.getWindow().getDecorView(), "teenager");
        assertEquals("青少年模式开启中", teen.getBinding().teenagerStateText.getText().toString());
        assertEquals("1234", UserSession.getTeenagePassword());
        assertTrue("the home and chat screens read teen mode from the password the screen saved", UserSession.isTeenMode());
    }
}
