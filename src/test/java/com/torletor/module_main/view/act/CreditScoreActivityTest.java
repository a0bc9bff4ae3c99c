/*
 * Runs the full app through StartHarness with a seeded user whose mine page uses the
 * middle_age_love template. The user starts at home, opens the mine tab and taps the 信誉分 entry.
 * The score page is checked for its score and back button. The first clickable span in its rules
 * text is then invoked directly to reach CreditRulesActivity. Screenshots go through
 * HomeSearchActivityTest.shot, and view lookup and on-screen checks come from
 * DynamicDetailsActivityTest.
 */
package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The credit score, opened from the love template's mine menu: the score shows, and the rules link opens the rules. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreditScoreActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void showsTheScoreAndOpensTheRules() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13800000541", "信誉", 0, 0);
        StartHarness.Shared.backend.user(token).minePageTemplateMode = "middle_age_love"; // her menu holds 信誉分
        androidx.fragment.app.FragmentActivity home = (androidx.fragment.app.FragmentActivity) harness.startApp(token, 6);
        com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper.refreshForegroundSession(unnamed.SessionIds.currentSessionId());
        harness.runLooper(2, null);
        home.findViewById(R.id.tvTabMine).performClick();
        harness.runLooper(3, null);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_3");
        // The shadow clock moves two seconds forward before the tap. The tap then goes to the
        // parent of the visible 信誉分 label, the row that holds it, not to the label itself.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        ((android.view.View) DynamicDetailsActivityTest.find(tab.requireView().findViewById(R.id.llMalMenuContainer), "信誉分").getParent()).performClick();
        harness.runLooper(2, null);
        CreditScoreActivity score = (CreditScoreActivity) harness.top();
        HomeSearchActivityTest.shot(score.getWindow().getDecorView(), "credit");
        // A freshly seeded user is expected to show a score of 100.
        assertEquals("100", score.getBinding().tvCreditScore.getText().toString());
        assertTrue("the back button shows", DynamicDetailsActivityTest.onScreen(score.getBinding().ivBack));

        // The rules link is a ClickableSpan in tvRules' text. The test calls onClick on the first
        // span found instead of tapping, so the text must stay Spanned with at least one such
        // span.
        TextView rules = score.getBinding().tvRules;
        ((Spanned) rules.getText()).getSpans(0, rules.length(), ClickableSpan.class)[0].onClick(rules);
        harness.runLooper(1, null);
        // The top activity's string is the failure message, naming whatever page opened instead.
        assertTrue(String.valueOf(harness.top()), harness.top() instanceof CreditRulesActivity);
        HomeSearchActivityTest.shot(harness.top().getWindow().getDecorView(), "creditrules");
        // The rules page is recognised by the text 低于60分 among all its texts, together with a
        // visible back button.
        assertTrue("the rules show", HomeSearchActivityTest.texts(harness.top()).toString().contains("低于60分")
                && DynamicDetailsActivityTest.onScreen(((CreditRulesActivity) harness.top()).getBinding().ivBack));
    }
}
