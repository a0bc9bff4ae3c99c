/*
 * Tests that the gold shortcut installed by AppShortcutInstaller goes through
 * ShortcutTargetActivity. With a user token set, that activity finishes itself, shows a toast and
 * starts the task centre; with an empty token, it starts the login channel screen instead. The
 * intent is taken from the dynamic shortcuts, so the test uses the same intent the launcher is
 * given.
 */
package com.ralbelia.pei.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppLifecycleTracker;
import unnamed.AppShortcutInstaller;
import unnamed.UserSession;

/** The coin-welfare shortcut: a logged-in user lands on the task centre, a logged-out one on login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShortcutTargetActivityTest {

    @Test
    public void goldShortcutOpensTheTaskCentreOnlyWhenLoggedIn() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // The tracker's static list is cleared so that screens from earlier tests in the same JVM
        // are not seen as current, and then a new tracker is registered.
        AppLifecycleTracker.activityTracker.clear();
        new AppLifecycleTracker(app);
        assertTrue(AppShortcutInstaller.INSTANCE.installShortcuts(app));
        Intent tap = null;
        // Shortcuts are told apart by their type extra, and if no gold one exists, tap stays null.
        for (ShortcutInfo shortcut : app.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            if (AppShortcutInstaller.SHORTCUT_GOLD.equals(shortcut.getIntent().getStringExtra(AppShortcutInstaller.EXTRA_SHORTCUT_TYPE))) {
                tap = shortcut.getIntent();
            }
        }

        // A non-empty token is what counts as logged in here.
        UserSession.setUserToken("token-of-a-logged-in-user");
        ShortcutTargetActivity target = Robolectric.buildActivity(ShortcutTargetActivity.class, tap).setup().get();
        assertTrue(target.isFinishing());
        assertEquals("正在为你打开金币福利", ShadowToast.getTextOfLatestToast());
        // The task centre activity is matched by its class name as a string.
        assertEquals("com.torletor.module_main.view.act.UserTaskCenterActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // An empty token counts as logged out, so the same intent now leads to login.
        UserSession.setUserToken("");
        Robolectric.buildActivity(ShortcutTargetActivity.class, tap).setup();
        assertEquals("com.torletor.module_login.view.LoginChannelActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
