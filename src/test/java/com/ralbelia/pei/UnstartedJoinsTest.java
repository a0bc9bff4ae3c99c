package com.ralbelia.pei;

import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.torletor.module_main.view.HomeActivity;
import com.torletor.module_main.view.act.HomeSearchActivityTest;
import com.torletor.module_minecenter.view.setting.VideoSettingActivity;
import com.torvavio.lib_middle.view.kf.KeFuWebActivity;
import com.torvavio.lib_middle.view.pop.VerificationPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import unnamed.UserSession;

/** Events that nothing took, now taken by Home: the call settings' service link, the service page's notice, a solved captcha. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnstartedJoinsTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void theCallSettingsServiceLinkOpensTheServicePageAndReportsItsNoticeSeen() throws Exception {
        // Opening the route through the program's router, after the start with the seeded token,
        // leaves the call settings page on top.
        VideoSettingActivity page = (VideoSettingActivity) harness.open(StartHarness.Shared.backend.seedUser("13900007614", "客服", 1, 0), "/usercenter/VideoSetActivity", 3);
        long me = Long.parseLong(UserSession.getUserId());
        Spanned text = (Spanned) page.getBinding().labelFour.getText();
        // The clickable span is looked up at the first character of the service text in the label.
        int at = text.toString().indexOf("在线客服");
        ClickableSpan[] links = text.getSpans(at, at + 1, ClickableSpan.class);
        // The clock moves on two seconds before the click, as in StartTest, where this spacing
        // keeps the click guard from dropping a tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        links[0].onClick(page.getBinding().labelFour);
        harness.runLooper(3, null);
        assertTrue(String.valueOf(harness.top()), harness.top() instanceof KeFuWebActivity);
        // The notice event must come from the logged-in user's id, read from UserSession after the
        // start.
        assertTrue(StartHarness.Shared.backend.store.events("kfNoticeSeen").stream().anyMatch(e -> e.from == me));
        HomeSearchActivityTest.shot(harness.top().getWindow().getDecorView(), "unstarted-kfweb");
    }

    @Test
    public void aSolvedCaptchaIsCheckedWithTheServer() throws Exception {
        HomeActivity home = (HomeActivity) harness.startApp(StartHarness.Shared.backend.seedUser("13900007615", "验证", 1, 0), 6);
        long me = Long.parseLong(UserSession.getUserId());
        VerificationPop pop = new VerificationPop();
        // The popup is shown on Home's fragment manager, and the looper run lets that transaction
        // commit before the callback.
        pop.show(home.getSupportFragmentManager());
        harness.runLooper(1, null);
        pop.jsResData("ticket-7615", "rand"); // as the captcha page's bridge answers
        harness.runLooper(2, null);
        assertTrue(StartHarness.Shared.backend.store.events("captchaChecked").stream().anyMatch(e -> e.from == me && e.text.equals("ticket-7615")));
    }
}
