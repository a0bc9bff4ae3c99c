/*
 * Seeds a user whose profile carries a video URL, opens Home's message tab and reads the
 * fate-video status indicator, which starts off. The choose helper taps the indicator, then one
 * card in the dialog it opens. After each choice the test checks the server-side profile field
 * fateVideoStatus and the indicator's text. It turns the switch on with cardOpen, then off with
 * cardClose.
 */
package com.torletor.module_main.view.homefragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.R;
import com.torletor.module_main.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubs.backend.Store;

/** The message tab's 缘分视频 switch: 开 turns it on for a user with a video show, 关 off, both kept by the server. */
@RunWith(StartHarness.Runner.class)
public class MsgFragmentFateVideoTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void aVideoShowTurnsFateVideoOnAndTheSwitchTurnsItOff() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900000481", "缘分", 0, 0);
        Store.User me = StartHarness.Shared.backend.user(token);
        // Pointing videoUrl at the backend's base URL gives her the video show that the open
        // choice depends on.
        me.profile.put("videoUrl", StartHarness.Shared.backend.baseUrl() + "video/" + me.id + ".mp4");
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);
        home.findViewById(R.id.tvTabMsg).performClick();
        harness.runLooper(6, null);
        View indicator = ((MsgFragment) home.getSupportFragmentManager().findFragmentByTag("home_tab_2")).getBinding().getRoot().findViewById(R.id.statusIndicator);
        TextView state = indicator.findViewById(R.id.tvStatusText);
        assertEquals("缘分视频：关", state.getText().toString());
        // Shown and laid out with a nonzero height, so the clicks that follow reach a view that is
        // really on screen.
        org.junit.Assert.assertTrue("the switch shows", indicator.isShown() && indicator.getHeight() > 0);

        choose(indicator, R.id.cardOpen); // her video show is checked, then the switch is sent
        // The server keeps the status in the user's profile map as the string "1" when on and "0"
        // when off.
        assertEquals("1", me.profile.get("fateVideoStatus"));
        assertEquals("缘分视频：开", state.getText().toString());
        choose(indicator, R.id.cardClose);
        assertEquals("0", me.profile.get("fateVideoStatus"));
        assertEquals("缘分视频：关", state.getText().toString());
    }

    /**
     * Advances the shadow clock two seconds and taps the indicator to open its dialog. It then
     * finds the card in the newest dialog, asserts the card is laid out, taps it and runs the
     * looper so the request and the text update finish before the caller's asserts.
     */
    void choose(View indicator, int card) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        indicator.performClick();
        harness.runLooper(1, null);
        View choice = ShadowDialog.getLatestDialog().findViewById(card);
        org.junit.Assert.assertTrue("the choice shows", choice.getHeight() > 0);
        choice.performClick();
        harness.runLooper(3, null);
    }
}
