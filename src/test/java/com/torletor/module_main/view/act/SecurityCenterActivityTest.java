/*
 * Seeds a user, opens the security centre by its route and compares two binding fields with fixed
 * label texts. It then checks that the report-records row is both among the screen's texts and on
 * screen, clicks it, and expects ReportRecordActivity on top. Screenshots, text collection and the
 * on-screen check are static helpers borrowed from other test classes in this package.
 */
package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbelia.pei.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;


/** The security centre, opened through the router: the bound phone and the missing real-name check show, and an entry opens its page. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecurityCenterActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void showsTheBindingsAndOpensMyReports() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13800000591", "安全", 1, 0);
        SecurityCenterActivity center = (SecurityCenterActivity) harness.open(token, "/main/SecurityCenterActivity", 3);
        HomeSearchActivityTest.shot(center.getWindow().getDecorView(), "security");
        assertEquals("已绑定", center.getBinding().t.getText().toString());
        assertEquals("去认证", center.getBinding().u.getText().toString());

        assertTrue("the rows show their words", HomeSearchActivityTest.texts(center).contains("举报记录") && DynamicDetailsActivityTest.onScreen(center.getBinding().p));
        center.getBinding().p.performClick();
        // The looper is given a turn before top() is read so the navigation started by the click
        // can land; the top activity's toString is the failure message.
        harness.runLooper(2, null);
        assertTrue(String.valueOf(harness.top()), harness.top() instanceof ReportRecordActivity);
    }
}
