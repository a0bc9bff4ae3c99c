/*
 * Tests the call settings page in two ways. The first test sets the overlay app-op to ignored on
 * the shadow AppOpsManager before setup, so the page finds the permission off when it builds its
 * rows. It then checks the title, the "未开启" label, and that the left row starts the system
 * app-details screen for this package. The second test finds the clickable span over the
 * help-center words in the tip text, clicks it, and expects the help activity to be started.
 */
package com.torletor.module_minecenter.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.torletor.lib_resources.R;
import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The call settings page (nothing in the program opens it): the overlay permission's state, the app's settings page, the help link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoSettingActivityTest extends LoginTestSupport {

    @Test
    public void showsTheOverlayOffAndARowOpensTheAppSettings() {
        // buildActivity only constructs the activity. Its context can then serve for the app-op
        // setup before any lifecycle call runs.
        ActivityController<VideoSettingActivity> controller = Robolectric.buildActivity(VideoSettingActivity.class);
        AppOpsManager appOps = (AppOpsManager) controller.get().getSystemService(Context.APP_OPS_SERVICE);
        // The op is keyed by this process's uid and the package name. MODE_IGNORED makes the
        // overlay permission read as not granted.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), controller.get().getPackageName(), AppOpsManager.MODE_IGNORED);
        VideoSettingActivity page = controller.setup().get();

        assertEquals("音视频通话设置", ((TextView) page.findViewById(R.id.act_title)).getText().toString());
        // The label is checked straight after setup with no looper run, so the mode had to be in
        // place before setup() was called.
        assertEquals("未开启", page.getBinding().labelTwo.getText().toString());
        click(page.getBinding().leftRow);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The data URI has the form "package:" plus the package name, which is how the app-details
        // action names the app to show.
        assertEquals("package:" + page.getPackageName(), next.getDataString());
    }

    @Test
    public void theHelpLinkOpensTheHelpPage() throws Exception {
        VideoSettingActivity page = Robolectric.buildActivity(VideoSettingActivity.class).setup().get();
        TextView tip = page.getBinding().labelFour;
        Spanned text = (Spanned) tip.getText();
        // If the words were missing, indexOf would return -1, getSpans would look at the range -1
        // to 0 and find nothing, and the count check would fail.
        int at = text.toString().indexOf("帮助中心");
        ClickableSpan[] links = text.getSpans(at, at + 1, ClickableSpan.class);
        assertEquals(1, links.length);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The span's onClick is called directly, skipping touch handling, so only the span's own
        // action is exercised.
        links[0].onClick(tip);
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals("com.torletor.module_main.view.act.HelpUserActivity", next.getComponent().getClassName());
    }
}
