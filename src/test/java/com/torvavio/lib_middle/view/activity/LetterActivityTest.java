/*
 * Tests the letters screen. The first test opens it through Navigator.openLetter from a plain
 * created activity and builds LetterActivity from the intent that call started. It checks that the
 * pager is on page 0, the send label is pink, and the first fragment is a LetterSendFragment.
 * After moving the clock past the click guard, it clicks the record label and expects page 1, a
 * pink record label, a white send label and a LetterRecordFragment among the fragments. The second
 * test builds the screen directly, recreates it, and checks that the send tab and page 0 come
 * back.
 */
package com.torvavio.lib_middle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.torletor.lib_common.R;
import com.torvavio.lib_middle.view.frag.LetterRecordFragment;
import com.torvavio.lib_middle.view.frag.LetterSendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.AppLifecycleTracker;
import unnamed.Navigator;

/** Letters: the router opens the screen on the send tab; the record label moves to the records tab and restyles both labels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LetterActivityTest {

    @Test
    public void opensOnSendAndTheRecordLabelSwitchesTabs() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AppLifecycleTracker.activityTracker.clear(); // a fresh process: no screen of an earlier test is the current one
        new AppLifecycleTracker(app);
        Robolectric.buildActivity(Activity.class).create(); // the screen the program navigates from
        Navigator.INSTANCE.openLetter();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LetterActivity.class.getName(), opened.getComponent().getClassName());

        LetterActivity letters = Robolectric.buildActivity(LetterActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        // The colors are read from resources and compared with getCurrentTextColor, so the labels
        // must show exactly these values.
        int pink = app.getResources().getColor(R.color.color_FF7E95);
        int white = app.getResources().getColor(R.color.color_white);
        assertEquals(0, letters.getBinding().viewPager.getCurrentItem());
        assertEquals(pink, letters.getBinding().tvSend.getCurrentTextColor());
        // The fragment manager lists fragments in the order they were added, so the send tab's
        // fragment must be the first one added.
        assertTrue(letters.getSupportFragmentManager().getFragments().get(0) instanceof LetterSendFragment);

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the click guard's window
        // performClick returns true only when a click listener is set, so this also checks that
        // the label has one.
        assertTrue(letters.getBinding().tvRecord.performClick());
        ShadowLooper.idleMainLooper();
        assertEquals(1, letters.getBinding().viewPager.getCurrentItem());
        assertEquals(pink, letters.getBinding().tvRecord.getCurrentTextColor());
        assertEquals(white, letters.getBinding().tvSend.getCurrentTextColor());
        // anyMatch is used because the record fragment's place in the list depends on when the
        // pager added it.
        assertTrue(letters.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LetterRecordFragment));
    }

    @Test
    public void theScreenComesBackWithItsTabsWhenRecreated() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Built without the navigator and without resetting the tracker, so the screen starts from
        // a default intent.
        org.robolectric.android.controller.ActivityController<LetterActivity> screen = Robolectric.buildActivity(LetterActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // recreate destroys the activity and creates it again from saved state, so the tabs must
        // come back from the restored fragment manager.
        screen.recreate(); // e.g. a configuration change: the fragment manager rebuilds both tabs
        ShadowLooper.idleMainLooper();
        assertTrue(screen.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LetterSendFragment));
        assertEquals(0, screen.get().getBinding().viewPager.getCurrentItem());
    }
}
