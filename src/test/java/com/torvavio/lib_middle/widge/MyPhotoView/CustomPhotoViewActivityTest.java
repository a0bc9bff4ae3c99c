/*
 * Opens the photo viewer through the app's Navigator, the way the program does, and checks the
 * page it lands on and whether it stays open. setUp resets the lifecycle tracker, registers a new
 * one on the application and creates a plain activity to act as the current screen, since
 * openPhotoViewer starts from it. It also sets the signed-in user id to u1. The open helper passes
 * three URLs, a position and an owner id, captures the started intent and builds the viewer from
 * it.
 */
package com.torvavio.lib_middle.widge.MyPhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AppLifecycleTracker;
import unnamed.Navigator;
import unnamed.UserSession;

/** The photo viewer: opens on the asked photo (kept in range) and turns pages; another user's private photos close it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomPhotoViewActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AppLifecycleTracker.activityTracker.clear(); // a fresh process: no screen of an earlier test is the current one
        new AppLifecycleTracker(app);
        Robolectric.buildActivity(Activity.class).create(); // the screen the program navigates from
        // The viewer compares ownerUid with this id, so u1 opens as the owner and u2 as another
        // user.
        UserSession.setUserId("u1");
    }

    private CustomPhotoViewActivity open(int position, String ownerUid) {
        Navigator.INSTANCE.openPhotoViewer(new ArrayList<>(Arrays.asList("http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png", "http://127.0.0.1:9/c.png")), position, ownerUid);
        // Navigator starts the activity through the application, so the application's shadow holds
        // the intent the viewer is built from.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomPhotoViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CustomPhotoViewActivity.class, intent).setup().get();
    }

    @Test
    public void opensOnTheLastPhotoWhenAskedPastTheEndAndTurnsPages() {
        // Position 7 is past the end of a three-item list, so the viewer clamps it to index 2, the
        // last photo.
        CustomPhotoViewActivity viewer = open(7, "u1");
        assertFalse(viewer.isFinishing());
        assertEquals(2, viewer.viewPager.getCurrentItem());
        // The indicator is one-based, so index 2 shows as 3/3.
        assertEquals("3/3", viewer.pageIndicator.getText().toString());
        // Passing false turns off smooth scrolling, so the page change and the indicator update
        // happen at once.
        viewer.viewPager.setCurrentItem(0, false);
        assertEquals("1/3", viewer.pageIndicator.getText().toString());
    }

    @Test
    public void anotherUsersPhotosCloseTheViewer() {
        // Owner u2 differs from the session's u1 while position 0 is in range, so only the owner
        // check can close the viewer.
        assertTrue(open(0, "u2").isFinishing());
    }
}
