/*
 * Opens BurnAfterReadActivity through its static start helper, then drives Robolectric's main
 * looper to check the countdown against the deadline. The helper records an intent on the shadow
 * application instead of launching anything. Each test picks that intent up and builds the
 * activity from it, so a deadline can be set before the screen exists.
 */
package com.tencent.qcloud.tuikit.tuichat.component.burnafterread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Burn after read: a view-once photo shows for the time left to its deadline, then is gone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BurnAfterReadActivityTest {

    private static Intent opened(long deadline) {
        Application app = RuntimeEnvironment.getApplication();
        BurnAfterReadActivity.start(app, "file:///photo.jpg", deadline);
        // Returns null when start launched nothing, which the passed-deadline case relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void thePhotoCountsDownToItsDeadlineAndThenCloses() {
        Intent intent = opened(System.currentTimeMillis() + 3000);
        Activity activity = Robolectric.buildActivity(BurnAfterReadActivity.class, intent).setup().get();
        // The window must carry FLAG_SECURE while the photo is shown.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // After 1.1 s of the 3 s window, about 1.9 s remain, and the label is expected to read 2
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("2 秒后焚毁", ((TextView) activity.findViewById(R.id.burn_countdown)).getText().toString());
        // Another 2.1 s makes 3.2 s in all, past the deadline, so the screen must be finishing and
        // its image cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(activity.isFinishing());
        assertNull(((ImageView) activity.findViewById(R.id.burn_image)).getDrawable());
    }

    @Test
    public void aPassedDeadlineOpensNothingAndAStaleIntentClosesAtOnce() {
        // A deadline 1 ms in the past makes start open no screen.
        assertNull(opened(System.currentTimeMillis() - 1));
        // The intent of a photo opened earlier, whose deadline passed before its screen was created.
        Intent stale = opened(System.currentTimeMillis() + 1000);
        // Every Long extra is rewritten to 500 ms ago, so the deadline is stale whatever its key
        // is named.
        for (String key : stale.getExtras().keySet()) {
            if (stale.getExtras().get(key) instanceof Long) stale.putExtra(key, System.currentTimeMillis() - 500);
        }
        Activity activity = Robolectric.buildActivity(BurnAfterReadActivity.class, stale).setup().get();
        assertTrue(activity.isFinishing());
    }
}
